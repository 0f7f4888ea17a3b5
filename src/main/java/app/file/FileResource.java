/*
 * Glide Resource holding a File as-is. get returns it, getResourceClass reports its runtime class,
 * and recycle does nothing.
 */
package app.file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileResource implements Resource {

    public final Object file;

    public FileResource(File file) {
        // A null file fails at construction with this message.
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    // A plain file holds nothing that needs releasing.
    @Override
    public void recycle() {}

    @Override
    public final int getSize(){
        // Fixed at 1 whatever the file's length, so each resource reports the same size.
        return 1;
    }
}
