/*
 * Abstract file system offering copy, delete, metadata, directory and stream operations over
 * FilePath. Its static initializer picks the shared implementation once: NioSystemFileSystem when
 * java.nio.file.Files can be loaded, otherwise JvmFileSystem.
 */
package unnamed;

import java.util.Objects;

public abstract class FileSystem {
    public static final JvmFileSystem fileSystem;

    static {
        JvmFileSystem implementation;
        try {
            Class<?> nioFilesClass = Class.forName("java.nio.file.Files");
            implementation = new NioSystemFileSystem();
        } catch (ClassNotFoundException ignored) {
            implementation = new JvmFileSystem();
        }
        fileSystem = implementation;

        String separator = FilePath.SEPARATOR;

        // getClass() throws if the java.io.tmpdir property is missing, so class initialization
        // fails instead of continuing with a null path.
        String tmpDir = System.getProperty("java.io.tmpdir");
        tmpDir.getClass();

        DebugUtil.toPath(tmpDir, false);
        new ResourceFileSystem(Objects.requireNonNull(ResourceFileSystem.class.getClassLoader()));
    }

    public abstract void copy(FilePath source, FilePath target);

    public abstract void delete(FilePath path);

    public final boolean exists(FilePath path) {
        // A path exists exactly when getMetadata returns non-null for it.
        path.getClass();
        return getMetadata(path) != null;
    }

    public abstract FileMetadata getMetadata(FilePath path);

    public abstract void mkdirs(FilePath path);

    public abstract FileHandle openInput(FilePath path);

    public abstract FileHandle openOutput(FilePath path);

    public abstract DataSource getAttributes(FilePath path);
}
