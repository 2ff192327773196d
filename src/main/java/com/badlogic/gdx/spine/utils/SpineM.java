/*
 * Loads Spine skeletons for actors. getSkeletonData reads a JSON skeleton through
 * ResourceAPI.getFile once per path, records the path, and gives each region and mesh attachment
 * its texture from ResourceAPI.getTexture before caching the data. createSkeleton builds a new
 * Skeleton and AnimationState on that shared data on every call, and all of them draw with the one
 * SkeletonRenderer. State lives in a lazily made singleton plus static fields. setResourceAPI must
 * be called before the first load, and dispose empties the caches so the next I() starts afresh.
 */
package com.badlogic.gdx.spine.utils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.AttachmentLoader;
import com.esotericsoftware.spine.attachments.BoundingBoxAttachment;
import com.esotericsoftware.spine.attachments.ClippingAttachment;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.PathAttachment;
import com.esotericsoftware.spine.attachments.PointAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Spine 加载: 骨骼数据按文件路径缓存, 文件与贴图都通过 ResourceAPI 获取
 */
public class SpineM implements Disposable {

	/** 文件与贴图的来源 */
	public interface ResourceAPI {
		FileHandle getFile(String path);

		TextureRegion getTexture(SkeletonData data, Skin skin, String slotName, String name);
	}

	private static SpineM instance;
	/**
	 * Static, so it outlives dispose(); while it is null, the first getSkeletonData throws when it
	 * calls getFile.
	 */
	private static ResourceAPI resourceAPI;
	/** each skeleton data's file path, kept here since the runtime does not keep it */
	private static final ObjectMap<SkeletonData, String> FILE_PATHS = new ObjectMap<SkeletonData, String>();

	/**
	 * Cache keyed by path: a second request for the same path returns the same SkeletonData, so
	 * any change to it reaches every skeleton built from it.
	 */
	private final ObjectMap<String, SkeletonData> datas = new ObjectMap<String, SkeletonData>();
	private final SkeletonRenderer renderer = new SkeletonRenderer();
	private PolygonSpriteBatch polygonBatch;

	public static SpineM I() {
		if (instance == null) instance = new SpineM();
		return instance;
	}

	public static void setResourceAPI(ResourceAPI api) {
		resourceAPI = api;
	}

	/** 创建自己的 PolygonSpriteBatch, 网格附件需要它绘制 */
	public static void selfCreateBatch() {
		// An existing batch is left in place, so repeated calls make only one batch; dispose()
		// releases it.
		if (I().polygonBatch == null) I().polygonBatch = new PolygonSpriteBatch();
	}

	public static PolygonSpriteBatch getPolygonBatch() {
		return I().polygonBatch;
	}

	public static String getFilePath(SkeletonData data) {
		return FILE_PATHS.get(data);
	}

	public static SkeletonActorExtend createSkeleton(String path) {
		SkeletonData data = I().getSkeletonData(path);
		Skeleton skeleton = new Skeleton(data);
		AnimationState state = new AnimationState(new AnimationStateData(data));
		return new SkeletonActorExtend(I().renderer, skeleton, state);
	}

	public SkeletonData getSkeletonData(String path) {
		SkeletonData data = datas.get(path);
		if (data == null) {
			// EMPTY_LOADER builds attachments without looking up any texture, so reading needs no
			// atlas; the textures are set afterwards by loadRegions.
			data = new SkeletonJson(EMPTY_LOADER).readSkeletonData(resourceAPI.getFile(path));
			// Recorded before loadRegions so that getFilePath already answers for this data while
			// ResourceAPI.getTexture runs for it.
			FILE_PATHS.put(data, path);
			loadRegions(data);
			// Cached only after the regions are set; if reading or a texture lookup throws,
			// nothing is cached and the next call tries again.
			datas.put(path, data);
		}
		return data;
	}

	/** attachments are read without regions; each gets its region once the data (and its path) is known */
	private void loadRegions(SkeletonData data) {
		Array<String> names = new Array<String>();
		for (Skin skin : data.getSkins()) {
			for (int i = 0; i < data.getSlots().size; i++) {
				// findNamesForSlot adds to the array, so it is emptied for each slot; otherwise
				// the previous slot's names would be handled again.
				names.clear();
				skin.findNamesForSlot(i, names);
				for (String name : names) {
					Attachment att = skin.getAttachment(i, name);
					String slotName = data.getSlots().get(i).getName();
					if (att instanceof RegionAttachment) {
						RegionAttachment ra = (RegionAttachment) att;
						TextureRegion region = resourceAPI.getTexture(data, skin, slotName, ra.getPath());
						// A missing texture leaves this attachment without a region and moves on
						// to the next name.
						if (region == null) continue;
						ra.setRegion(region);
						// Must follow setRegion, because the offsets are computed from the region
						// just set.
						ra.updateOffset();
					} else if (att instanceof MeshAttachment) {
						MeshAttachment ma = (MeshAttachment) att;
						TextureRegion region = resourceAPI.getTexture(data, skin, slotName, ma.getPath());
						if (region == null) continue;
						ma.setRegion(region);
						// The UVs map the mesh onto this region, so this call also has to follow
						// setRegion.
						ma.updateUVs();
					}
				}
			}
		}
	}

	/**
	 * Makes each attachment from its type and name only; the path argument is not stored here, and
	 * loadRegions later reads each attachment's getPath().
	 */
	private static final AttachmentLoader EMPTY_LOADER = new AttachmentLoader() {
		public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
			return new RegionAttachment(name);
		}

		public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
			return new MeshAttachment(name);
		}

		public BoundingBoxAttachment newBoundingBoxAttachment(Skin skin, String name) {
			return new BoundingBoxAttachment(name);
		}

		public ClippingAttachment newClippingAttachment(Skin skin, String name) {
			return new ClippingAttachment(name);
		}

		public PathAttachment newPathAttachment(Skin skin, String name) {
			return new PathAttachment(name);
		}

		public PointAttachment newPointAttachment(Skin skin, String name) {
			return new PointAttachment(name);
		}
	};

	@Override
	public void dispose() {
		if (polygonBatch != null) polygonBatch.dispose();
		polygonBatch = null;
		datas.clear();
		FILE_PATHS.clear();
		// With instance cleared, the next I() makes a fresh SpineM with an empty cache and no
		// batch, while the static resourceAPI stays set.
		instance = null;
	}
}
