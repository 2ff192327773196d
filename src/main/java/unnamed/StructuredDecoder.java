/*
 * Abstract asset loader whose subclasses implement decodeMember to turn a resolved file and its
 * parameters into an object.
 */
package unnamed;

public abstract class StructuredDecoder extends AssetLoaderBase {

    public StructuredDecoder(FileResolver resolver) {
        super(resolver);
    }

    public abstract Object decodeMember(AssetManager2 manager, String fileName, FileHandle file, LoaderParameters parameter);
}
