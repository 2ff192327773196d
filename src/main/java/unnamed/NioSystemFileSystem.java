/*
 * File system on java.nio that reports metadata for a path and moves files atomically. Paths are
 * built from the UTF-8 form of each FilePath's bytes. Checked exceptions from nio are rethrown
 * unchanged through sneakyThrow, so callers get the original exception type without these methods
 * declaring it.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioSystemFileSystem extends FileSystemBase {
    // a zero time means the file system does not record it
    public static Long toMillisOrNull(FileTime fileTime) {
        // For example, a FileTime at epoch 0 gives null, and any other time gives its millisecond
        // count.
        long millis = fileTime.toMillis();
        if (millis == 0) {
            return null;
        }
        return Long.valueOf(millis);
    }

    @Override
    public final FileMetadata metadataOrNull(FilePath file) {
        try {
            Path path = Paths.get(file.bytes.utf8(), new String[0]);
            BasicFileAttributes basicFileAttributes;
            try {
                // Attributes are read without following links, so a symbolic link reports its own
                // type and size. A FileSystemException, including a missing file, returns null
                // instead of an error.
                basicFileAttributes = Files.readAttributes(path, (Class<BasicFileAttributes>) MediaFactoryAdapter.getBasicFileAttributesClass(), MediaFactoryAdapter.noFollowLinksOption());
            } catch (FileSystemException unused) {
                return null;
            }
            Path readSymbolicLink = basicFileAttributes.isSymbolicLink() ? Files.readSymbolicLink(path) : null;
            boolean isRegularFile = basicFileAttributes.isRegularFile();
            boolean isDirectory = basicFileAttributes.isDirectory();
            if (readSymbolicLink != null) {
                String str = FilePath.SEPARATOR;
                DebugUtil.parsePath(readSymbolicLink.toString(), false);
            }
            Long size = Long.valueOf(basicFileAttributes.size());
            FileTime creationTime = basicFileAttributes.creationTime();
            // A time becomes null when the attributes lack it or when it is zero, so FileMetadata
            // carries null for an unknown time.
            Long created = creationTime != null ? toMillisOrNull(creationTime) : null;
            FileTime lastModifiedTime = basicFileAttributes.lastModifiedTime();
            Long modified = lastModifiedTime != null ? toMillisOrNull(lastModifiedTime) : null;
            FileTime lastAccessTime = basicFileAttributes.lastAccessTime();
            Long accessed = lastAccessTime != null ? toMillisOrNull(lastAccessTime) : null;
            return new FileMetadata(isRegularFile, isDirectory, size, created, modified, accessed);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void atomicMove(FilePath fp, FilePath t) {
        try {
            try {
                Path source = Paths.get(fp.bytes.utf8(), new String[0]);
                Path target = Paths.get(t.bytes.utf8(), new String[0]);
                // Atomic and replace-existing options are passed together, so an existing target
                // is overwritten in one step.
                Files.move(source, target, MediaFactoryAdapter.atomicMoveOption(), MediaFactoryAdapter.replaceExistingOption());
            } catch (NoSuchFileException e) {
                // A missing source surfaces as FileNotFoundException carrying nio's message.
                throw new FileNotFoundException(e.getMessage());
            } catch (UnsupportedOperationException unused) {
                // A file system without atomic moves ends in Errors.fail rather than falling back
                // to a copy.
                Errors.fail("atomic move not supported");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets Java accept throwing any Throwable here. At run time the
        // original object is thrown and nothing is ever returned, so callers write throw
        // sneakyThrow(...) only to end their flow.
        throw (T) thrown;
    }
}
