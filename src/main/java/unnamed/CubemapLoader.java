/*
 * Loads a Cubemap in two phases, using the TaskWorker in cubemapHolder to carry data between them.
 * prepareAsync picks the CubemapData and prepares it: the data comes from the parameters, or for
 * .ktx and .zktx names a KtxCubemapData is read from the file. loadSync then fills the target
 * Cubemap or creates a new one, and applies filter and wrap. prepareAsync has to run before
 * loadSync on the same holder.
 */
package unnamed;

import com.badlogic.gdx.graphics.Cubemap;
import com.badlogic.gdx.graphics.CubemapData;

public final class CubemapLoader extends AsyncAssetLoader {
   public TaskWorker cubemapHolder;

   public CubemapLoader(PathResolver resolver) {
      super(resolver);
   }

   @Override
   public final ActorList getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameters) {
      // No dependent assets are declared.
      return null;
   }

   @Override
   public final void prepareAsync(String fileName, FileHandle file, AssetLoaderParameters parameters) {
      CubemapParameters params = (CubemapParameters)parameters;
      TaskWorker holder = this.cubemapHolder;
      // Supplied data is used as is, and the supplied cubemap rides along in extra so loadSync
      // reloads it instead of creating one.
      if (params != null && params.cubemapData != null) {
         holder.payload = params.cubemapData;
         holder.extra = params.cubemap;
      } else {
         // Resets any target left from an earlier load before reading the parameters.
         holder.extra = null;
         if (params != null) {
            holder.extra = params.cubemap;
         }

         if (fileName.contains(".ktx") || fileName.contains(".zktx")) {
            holder.payload = new KtxCubemapData(file, false);
         }
      }

      // Preparing here does the decoding in the async phase, leaving only the upload to a Cubemap
      // for loadSync.
      if (!((CubemapData)holder.payload).isPrepared()) {
         ((CubemapData)holder.payload).prepare();
      }

   }

   @Override
   public final Object loadSync(AssetManager2 manager, String fileName, FileHandle file, AssetLoaderParameters parameters) {
      CubemapParameters params = (CubemapParameters)parameters;
      TaskWorker holder = this.cubemapHolder;
      if (holder == null) {
         return null;
      } else {
         // A non-null extra means the data is loaded into an existing Cubemap, not a new one.
         Cubemap cubemap = (Cubemap)holder.extra;
         if (cubemap != null) {
            cubemap.load((CubemapData)holder.payload);
         } else {
            cubemap = new Cubemap((CubemapData)holder.payload);
         }

         // Filter and wrap settings are applied only when parameters are given.
         if (params != null) {
            cubemap.setFilter(params.minFilter, params.magFilter);
            cubemap.setWrap(params.wrapU, params.wrapV);
         }

         return cubemap;
      }
   }
}
