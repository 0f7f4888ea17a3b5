package app.file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class FileFetcher implements Resource {

    public final Object f;

    public FileFetcher(File f) {
        // A null file is rejected at construction, so get() never returns null.
        Objects.requireNonNull(f, "Argument must not be null");
        this.f = f;
    }

    @Override
    public Class getResourceClass() {
        return f.getClass();
    }

    @Override
    public final Object get() {
        return f;
    }

    // A plain file holds nothing that needs releasing.
    @Override
    public void recycle() {}

    @Override
    public final int getSize(){
        // Every file counts as a fixed size of 1, whatever its length on disk.
        return 1;
    }
}
