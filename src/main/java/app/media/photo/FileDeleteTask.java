/*
 * Deletes the file at a given path, if it exists, when run. PhotoPickerView starts it on a new
 * Thread so file access stays off the caller's thread. The task type is only stored, and every
 * value takes the same action.
 */
package app.media.photo;

import java.io.File;

public final class FileDeleteTask implements Runnable {

    public final String filePath;
    public final int taskType;

    /**
     * Every case, including values outside 1 to 6, stores the path the same way; only taskType
     * differs between tasks.
     */
    public FileDeleteTask(String filePath,int taskType) {
        this.taskType = taskType;
        switch (taskType) {
            case 1:
                this.filePath = filePath;
                break;
            case 2:
                this.filePath = filePath;
                break;
            case 3:
                this.filePath = filePath;
                break;
            case 4:
                this.filePath = filePath;
                break;
            case 5:
                this.filePath = filePath;
                break;
            case 6:
                this.filePath = filePath;
                break;
            default:
                this.filePath = filePath;
                break;
        }
    }

    @Override
    public final void run() {
        // Every task type deletes the file at filePath if it exists
        int i = this.taskType;
        // Each branch, including type 0 used by PhotoPickerView and the final else, runs the same
        // existence check and delete.
        if (i == 0) {
            String path = this.filePath;
            File file = new File(path);
            if (file.exists()) {
                // The boolean result of delete is ignored, so a failed delete is not reported.
                file.delete();
            }
        } else if (i == 1) {
            String path = this.filePath;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } else if (i == 2) {
            String path = this.filePath;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } else if (i == 3) {
            String path = this.filePath;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } else if (i == 4) {
            String path = this.filePath;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } else if (i == 5) {
            String path = this.filePath;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } else {
            String path = this.filePath;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
