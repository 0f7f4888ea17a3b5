/*
 * Glide decoder that passes a File through unchanged: decode wraps the model in a FileResource
 * without reading it and ignores size and options.
 */
package app.file;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class FileDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object model, int width, int height, Options options) throws IOException {
        File file = (File) model;
        return new FileResource(file);
    }

    @Override
    public boolean handles(Object model, Options options) throws IOException {
        // Claims every model; anything other than a File fails here with ClassCastException.
        File file = (File) model;
        return true;
    }
}
