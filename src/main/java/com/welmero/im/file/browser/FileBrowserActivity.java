/*
 * Lets the user pick a file from the app's private files directory and returns its path to the
 * caller. show lists one directory into the files list and the adapter's labels in the same order,
 * so a clicked position indexes both. Tapping a directory calls show again. Tapping a file
 * finishes with RESULT_OK and puts the path under EXTRA_DATA_PATH. Back moves up one directory
 * until the starting directory is reached, then closes the screen normally.
 */
package com.welmero.im.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;
import com.welmero.im.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 选择要发送的文件：从应用的文件目录开始浏览，点目录进入，点文件返回其路径（EXTRA_DATA_PATH）
 */
public class FileBrowserActivity extends UI {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";
    private File root;
    private File current;
    /**
     * Holds the File for each adapter row at the same index. Click handling reads from this list,
     * not from the adapter's label strings.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_activity);
        findView(R.id.title_back_iv).setOnClickListener(v -> onBackPressed());
        ((TextView) findView(R.id.title_name_tv)).setText(R.string.file_browser_title);
        ListView list = findView(R.id.file_list);
        adapter = new ArrayAdapter<>(this, R.layout.file_browser_list_item, R.id.file_name);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, file.getPath()));
                finish();
            }
        });
        // The starting directory is also the limit for going back up, because onBackPressed
        // compares the current directory against it.
        root = getFilesDir();
        show(root);
    }

    private void show(File dir) {
        current = dir;
        File[] children = dir.listFiles();
        files.clear();
        // listFiles returns null when a directory cannot be read, and that case is shown as an
        // empty folder.
        files.addAll(children == null ? new ArrayList<>() : Arrays.asList(children));
        // Directories sort before files, then names sort by String.compareTo, which is
        // case-sensitive. For example, "B.txt" lists before "a.txt".
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareTo(b.getName()));
        adapter.clear();
        for (File f : files) {
            // Directory labels get a trailing "/", so they can be told apart from files with the
            // same name.
            adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
        findView(R.id.file_empty_tv).setVisibility(files.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Below root, back moves up one level. At root it leaves without setting a result, so the
        // caller receives RESULT_CANCELED.
        if (current != null && !current.equals(root)) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
