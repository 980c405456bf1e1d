package unnamed;

import java.io.File;
import java.io.IOException;

/** Opens the file writer ({@link g}) of a download target. */
public interface m {
    g open(File file) throws IOException;
}
