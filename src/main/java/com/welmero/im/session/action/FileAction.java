/*
 * Adds an input-panel button that opens a file browser and sends the chosen file. The file goes to
 * the current account and session type.
 */
package com.welmero.im.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.welmero.im.R;
import com.welmero.im.file.browser.FileBrowserActivity;

import java.io.File;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }

    private void chooseFile() {
        // The value from makeRequestCode(3) ties the browser's result back to this action's
        // onActivityResult.
        FileBrowserActivity.startActivityForResult(getActivity(), makeRequestCode(3));
    }

    @Override
    public void onClick() {
        chooseFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra(FileBrowserActivity.EXTRA_DATA_PATH);
            // The displayed file name is the last path segment, so "/sdcard/docs/a.pdf" is sent
            // named "a.pdf".
            File file = new File(path);
            sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }
}
