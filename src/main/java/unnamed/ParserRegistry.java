/*
 * Keeps a list of ResourceParser objects, and `createParser` wraps a reader in a new parser
 * without adding it to that list. `dispose` walks every listed parser and disposes the texture of
 * each entry, but only when `loaded` is true.
 */
package unnamed;

import java.io.BufferedReader;

public class ParserRegistry implements ManagedResource {

    public final ActorList parsers = new ActorList(true, 8);
    public boolean loaded;

    public ResourceParser createParser(BufferedReader reader) {
        return new ResourceParser(reader);
    }

    @Override
    public void dispose() {
        // When `loaded` is false, nothing is released.
        if (loaded) {
            ActorList parserList = this.parsers;
            int count = parserList.size;
            for (int i = 0; i < count; ++i) {
                ResourceParser parser = (ResourceParser) parserList.get(i);
                ActorList entries = parser.entries;
                ActorIterator it = entries.iterator();
                while (it.hasNext()) {
                    TextureEntry entry = (TextureEntry) it.next();
                    entry.texture.dispose();
                }
            }
        }
    }
}
