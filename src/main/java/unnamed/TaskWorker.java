/*
 * Bundles unrelated jobs behind one type: an int kind picks the behaviour, and two untyped slots,
 * payload and extra, hold that kind's state. A lazily created default instance keeps custom level
 * configs. Level 0 sits in payload and other levels sit in a sorted list in extra.
 * updateLevelConfig parses semicolon-separated rule sets into them, and collectLevelRules later
 * picks the config for a player's progress and gathers rules by game mode. Other kinds cache
 * reflective results in a ConcurrentHashMap, draw skeleton slots with optional polygon clipping,
 * dispatch UI callbacks, map transport backends from Android service metadata, read HTTP
 * responses, or start a future only once.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.util.Log;

import com.badlogic.gdx.activepasslevel.data.RankChallengeReward;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.level.ChallengeData;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

/**
 * Only call(Object) and toString look at kind. Every other method casts payload and extra to the
 * types its matching constructor stored, so calling it on an instance built for another kind fails
 * with a ClassCastException.
 */
public class TaskWorker implements Action1,TypeCache,ParameterizedTypeCache,FutureProvider,Provider,InstanceFactory{
	/**
	 * Shared level-config registry, created by obtainDefault on first use.
	 */
	public static TaskWorker defaultInstance;
	public static TaskWorker altInstance;
	public static boolean enabled;
	public static boolean loaded;
	/**
	 * Created lazily by obtainConfigured with a GameSession and an ItemIterator.
	 */
	public static TaskWorker configInstance;
	/**
	 * Re-sorts the level list after updateLevelConfig inserts a config; collectLevelRules scans
	 * that list from the end and relies on this order.
	 */
	public static final RewardIdComparator levelComparator=new RewardIdComparator(6);
	/**
	 * Two triangles, corners 0-1-2 and 2-3-0, that together cover the four corners of a quad
	 * attachment.
	 */
	public static final short[] quadIndices={0,1,2,2,3,0};
	/**
	 * Selects the branch in call(Object) and toString; fixed once set by a constructor.
	 */
	public final int kind;
	public Object payload;
	public Object extra;

	/**
	 * Builds a 64 character alphabet (A-Z, a-z, 0-9 and the two given characters)
	 * together with its reverse lookup table.
	 */
	public TaskWorker(final char char62,final char char63){
		// Kind 3 keeps the encode alphabet in payload and the reverse table in extra.
		kind=3;
		this.payload=new char[64];
		this.extra=new byte[128];
		final char[] alphabet=(char[])this.payload;
		int position=0;
		// Fills positions 0-25 with A-Z, 26-51 with a-z and 52-61 with 0-9, so position ends at 62
		// for the two caller-given characters.
		for(int ch='A';ch<='Z';ch++){alphabet[position++]=(char)ch;}
		for(int ch='a';ch<='z';ch++){alphabet[position++]=(char)ch;}
		for(int ch='0';ch<='9';ch++){alphabet[position++]=(char)ch;}
		alphabet[position]=char62;
		alphabet[position+1]=char63;
		final byte[] decodeTable=(byte[])this.extra;
		// Every character that is not in the alphabet keeps -1 and so reads as invalid in the
		// reverse table.
		for(int i=0;i<decodeTable.length;i++){decodeTable[i]=-1;}
		// Indexes by the character code, so both given characters must be below 128 or this
		// throws. For example, 'A' maps to 0, 'a' to 26 and '0' to 52.
		for(int i=0;i<64;i++){decodeTable[alphabet[i]]=(byte)i;}
	}

	/**
	 * Returns the rules that apply to a player who has finished roundsCompleted levels in the
	 * given session. It picks one LevelConfig, then feeds the rule sets that match the session's
	 * mode to LevelConfig.collectRules, which fills both map and arr.
	 */
	public static BallStack collectLevelRules(final GameSession pattern,final int roundsCompleted,final int character){
		final TaskWorker player=obtainDefault();
		final BallStack levels=(BallStack)player.extra;
		LevelConfig conf;
		// Walks backwards and takes the first config whose levelId does not exceed
		// roundsCompleted. With ids 5, 10 and 20 and roundsCompleted 12, it picks 10.
		int i=levels.size-1;
		while(true){
			if(i<0){
				// No list entry qualifies, so it falls back to the level-0 config. That config may
				// be null, which yields an empty result.
				conf=(LevelConfig)player.payload;
				break;
			}
			conf=(LevelConfig)levels.get(i);
			if(conf.levelId<=roundsCompleted)break;
			i--;
		}
		if(conf==null)return new BallStack();
		final HashMap map=new HashMap<>();
		final BallStack arr=new BallStack();
		final RuleSet basetags=conf.onOpen;
		// The opening rule set is applied in every mode, before any mode-specific sets.
		if(basetags!=null){LevelConfig.collectRules(basetags.onLevelUpgrade,map,arr,character);}
		if(pattern.isStageMode()){
			final RuleSet randomtags=conf.post;
			if(randomtags!=null){LevelConfig.collectRules(randomtags.onLevelUpgrade,map,arr,character);}
			if(conf.chapterStart!=null){
				for(int index=0;index<conf.chapterStart.length;index++){
					final RuleSet set=conf.chapterStart[index];
					// Each chapter rule set needs a non-null condition. It is tested against
					// altStage when the session uses the alternate stage, otherwise against stage.
					boolean matched=pattern.usesAltStage()?(set.condition.matches(pattern.altStage,false)):(set.condition.matches(pattern.stage,false));
					if(matched){LevelConfig.collectRules(set.onLevelUpgrade,map,arr,character);}
				}
			}
		}else if(pattern.isKingMode()){
			// King mode always adds this set, then adds exactly one of the expert or normal sets
			// depending on the session's expert flag.
			final RuleSet difficulttags=conf.krakenExpertOpen;
			if(difficulttags!=null){LevelConfig.collectRules(difficulttags.onLevelUpgrade,map,arr,character);}
			final RuleSet expert=conf.kingIdleOpen;
			if(expert!=null&&pattern.expert){LevelConfig.collectRules(expert.onLevelUpgrade,map,arr,character);}
			final RuleSet normal=conf.kingCatchRespawn;
			if(normal!=null&&!pattern.expert){LevelConfig.collectRules(normal.onLevelUpgrade,map,arr,character);}
		}else if(pattern.isSequenceMode()){
			if(conf.baseSequence!=null){
				// In sequence mode, each base-sequence set is kept only if its condition matches
				// the current stage.
				final int stage=pattern.currentStage();
				for(int index=0;index<conf.baseSequence.length;index++){
					final RuleSet set=conf.baseSequence[index];
					if(set.condition.matches(stage,false)){LevelConfig.collectRules(set.onLevelUpgrade,map,arr,character);}
				}
			}
		}
		// Entries collected in the map are appended after the entries collectRules already put in
		// arr.
		for(ItemEntry entry:(Collection<ItemEntry>)map.values()){arr.add(entry);}
		return arr;
	}

	/**
	 * Lazily creates the kind-1 registry. It starts with an empty level list and a null level-0
	 * config.
	 */
	public static TaskWorker obtainDefault(){
		TaskWorker h=TaskWorker.defaultInstance;
		if(h==null){
			h=new TaskWorker(1);
			h.extra=new BallStack();
			TaskWorker.defaultInstance=h;
		}
		return h;
	}

	public static TaskWorker obtainConfigured(){
		TaskWorker h=TaskWorker.configInstance;
		if(h==null){
			h=new TaskWorker(18);
			h.payload=new GameSession(1,1);
			h.extra=new ItemIterator();
			TaskWorker.configInstance=h;
		}
		return h;
	}

	/**
	 * A non-empty configString creates or updates the config for actLevelNumber, and an empty or
	 * null one removes it. Level 0 lives in payload; any other level lives in the list. Afterwards
	 * every stored config is rebuilt.
	 */
	public static void updateLevelConfig(
			final int actLevelNumber,final String configString){
		final TaskWorker h=obtainDefault();
		final BallStack levels=(BallStack)h.extra;
		if(configString!=null&&!configString.isEmpty()){
			LevelConfig conf;
			if(actLevelNumber!=0){
				// Reuses an existing entry with the same levelId. Otherwise it appends a new one
				// and re-sorts, so the list holds at most one config per level.
				final BallStackIterator iterator=levels.iterator();
				while(true){
					if(!iterator.hasNext()){
						conf=new LevelConfig(actLevelNumber);
						levels.add(conf);
						levels.sort(TaskWorker.levelComparator);
						break;
					}
					conf=(LevelConfig)iterator.next();
					if(conf.levelId==actLevelNumber)break;
				}
			}else{
				conf=(LevelConfig)h.payload;
				if(conf==null){
					h.payload=(conf=new LevelConfig(actLevelNumber));
				}
			}
			// Each ';'-separated part is one rule set, sorted into a field by its type.
			final String[] ruleSetParts=configString.split(";");
			// Scratch arrays start at 16 slots and grow to max(8, length*1.75) when full, for
			// example 16 to 28.
			RuleSet[] sequenceRules=new RuleSet[16];
			RuleSet[] chapterRules=new RuleSet[16];
			int chapterRuleCount=0;
			int sequenceRuleCount=0;
			for(int i=0;i<ruleSetParts.length;i++){
				try{
					final RuleSet levelRuleSet=RuleSet.parse(ruleSetParts[i]);
					if(levelRuleSet!=null){
						// Types 1, 3, 4, 6 and 7 overwrite a single field; the last part of that
						// type wins. Types 2 and 5 both go into the sequence list, and type 8 goes
						// into the chapter list.
						switch(LevelTypeIndex.switchIndex(levelRuleSet.type)){
						case 1:conf.onOpen=levelRuleSet;break;
						case 3:conf.krakenExpertOpen=levelRuleSet;break;
						case 2:case 5:{
							if(sequenceRuleCount==sequenceRules.length){
								sequenceRules
										=Arrays.copyOf(
												sequenceRules,Math.max(8,(int)(sequenceRules.length*1.75f)));
							}
							sequenceRules[sequenceRuleCount++]=levelRuleSet;
						}break;
						case 4:conf.post=levelRuleSet;break;
						case 6:conf.kingCatchRespawn=levelRuleSet;break;
						case 7:conf.kingIdleOpen=levelRuleSet;break;
						case 8:{
							if(chapterRuleCount==chapterRules.length){
								chapterRules=Arrays.copyOf(chapterRules,Math.max(8,(int)(chapterRules.length*1.75f)));
							}
							chapterRules[chapterRuleCount++]=levelRuleSet;
						}
						default:
						}
					}
				}catch(Exception e){e.printStackTrace();}
			}
			// The sequence array is replaced only when this update contained at least one sequence
			// rule set. Otherwise the array from an earlier update stays.
			if(sequenceRuleCount>0){
				conf.baseSequence=new RuleSet[sequenceRuleCount];
				for(int index=0;index<sequenceRuleCount;index++)conf.baseSequence[index]
						=(RuleSet)sequenceRules[index];
			}
			// Trims the chapter rules to their exact count; like the sequence rules, it is left
			// untouched when the update had none.
			if(chapterRuleCount>0){
				conf.chapterStart=new RuleSet[chapterRuleCount];
				for(int index=0;index<chapterRuleCount;index++)conf.chapterStart[index]
						=(RuleSet)chapterRules[index];
			}
		}else if(actLevelNumber!=0){
			// Removes only the first config with that level id; the list holds at most one per id
			// anyway.
			for(int i=0;i<levels.size;i++){
				final LevelConfig levelConf=(LevelConfig)levels.get(i);
				if(levelConf.levelId==actLevelNumber){
					levels.removeIndex(i);
					break;
				}
			}
		}
		else if((LevelConfig)h.payload!=null){
			h.payload=null;
		}
		
		Logger2.log("网络配置",
				new Object[]{"更新自定义关卡配置[",actLevelNumber,"]:",configString},0);
		// Rebuilds every stored config, not just the one changed, so all configs are refreshed
		// after each update.
		final TaskWorker worker=obtainDefault();
		final LevelConfig newconf=(LevelConfig)worker.payload;
		if(newconf!=null){newconf.rebuild();}
		final BallStackIterator configs=((BallStack)worker.extra).iterator();
		while(configs.hasNext()){((LevelConfig)configs.next()).rebuild();}
	}

	/**
	 * Caches one Result per request class. Two threads can both call invoke for a new class, but
	 * putIfAbsent keeps whichever holder landed first, so every caller gets that same result.
	 */
	@Override public Result resolve(final Request request){
		final ConcurrentHashMap cachedResults=(ConcurrentHashMap)extra;
		final Class requestType=ReflectUtil.javaClassOf(request);
		Object holder=cachedResults.get(requestType);
		if(holder==null){
			holder=new ResultHolder((Result)((Invoker)payload).invoke(request));
			final Object previous=cachedResults.putIfAbsent(requestType,holder);
			if(previous!=null){holder=previous;}
		}
		return((ResultHolder)holder).result;
	}

	/**
	 * Two-level cache: the request class maps to a CallCache, and its values map is keyed by
	 * cacheKey. The list is used as a hash key, so changing it after the call makes the entry
	 * unreachable.
	 */
	@Override public Object invokeCached(final Request request,final ArrayList cacheKey){
		final ConcurrentHashMap cachedResults=(ConcurrentHashMap)extra;
		final Class requestType=ReflectUtil.javaClassOf(request);
		Object callCache=cachedResults.get(requestType);
		if(callCache==null){
			callCache=new CallCache();
			final Object previous=cachedResults.putIfAbsent(requestType,callCache);
			if(previous!=null){callCache=previous;}
		}
		final ConcurrentHashMap interceptorCache=((CallCache)callCache).values;
		Object cachedValue=interceptorCache.get(cacheKey);
		if(cachedValue==null){
			Object result;
			try{
				// A thrown Throwable is wrapped in an ErrorResult and cached like a normal result,
				// so a failing call is not repeated for the same key.
				result=(Result)((ListInvoker)payload).invoke(request,cacheKey);
			}catch(final Throwable t){
				result=new ErrorResult(t);
			}
			final ValueHolder value=new ValueHolder(result);
			// If another thread stored a value first, that value is returned instead of this one.
			cachedValue=interceptorCache.putIfAbsent(cacheKey,value);
			if(cachedValue==null){cachedValue=value;}
		}
		return((ValueHolder)cachedValue).value;
	}

	/**
	 * Draws the skeleton's slots in draw order. A PolygonDrawBatch handles quads and meshes and
	 * can clip them against polygons collected by the RenderContext. Any other non-null batch
	 * handles quads only and stops at the first mesh.
	 */
	public void renderSkeleton(final DrawBatch batch,final SkeletonModel skeleton){
		final FloatArray vertices=(FloatArray)this.payload;
		final RenderContext ctx=(RenderContext)this.extra;
		if(batch instanceof PolygonDrawBatch){
			final PolygonDrawBatch renderer=(PolygonDrawBatch)batch;
			final ShortList clippedTriangles=(ShortList)ctx.clippedTriangles;
			final FloatArray clippedVertices=(FloatArray)ctx.clippedVertices;
			if(skeleton!=null){
				final Color skeletonColor=skeleton.color;
				final float r=skeletonColor.r;
				final float g=skeletonColor.g;
				final float b=skeletonColor.b;
				final float a=skeletonColor.a;
				final BallStack drawOrder=skeleton.drawOrder;
				final int slotCount=drawOrder.size;
				BlendMode lastSlotBlendMode=null;
				Color attachmentColor=null;
				int worldVerticesLength=0;
				float[] worldVertices=null;
				float[] uvs=null;
				short[] triangles=null;
				for(int i=0;i<slotCount;i++){
					final SkeletonSlot slot=(SkeletonSlot)drawOrder.get(i);
					final SkeletonBone bone=slot.bone;
					// Slots on inactive bones draw nothing, but still go through endSlot so the
					// clip context sees every slot.
					if(!bone.active){
						ctx.endSlot(slot);
						continue;
					}
					// while clipping only positions are computed, otherwise color and uv slots are reserved too
					int vertexSize;
					if((ClipShape)ctx.clipAttachment!=null){
						vertexSize=2;
					}else{
						vertexSize=5;
					}
					final SlotAttachment attachment=slot.attachment;
					Texture texture;
					if(attachment instanceof QuadAttachment){
						final QuadAttachment region=(QuadAttachment)attachment;
						// Quad vertices go into the shared scratch array. Their length is
						// vertexSize*4 floats: 20 unclipped, or 8 while clipping.
						worldVertices=vertices.items;
						region.computeWorldVertices(bone,worldVertices,vertexSize);
						texture=region.getRegion().texture;
						uvs=region.uvs;
						attachmentColor=region.color;
						triangles=TaskWorker.quadIndices;
						worldVerticesLength=vertexSize<<2;
					}else if(attachment instanceof PolygonMesh){
						final PolygonMesh mesh=(PolygonMesh)attachment;
						final int meshLength=mesh.worldVerticesLength;
						// meshLength counts x,y floats, so a 12-float mesh has 6 vertices and
						// needs 30 floats unclipped or 12 while clipping.
						worldVerticesLength=(meshLength>>1)*vertexSize;
						worldVertices=vertices.setSize(worldVerticesLength);
						mesh.computeWorldVertices(slot,0,meshLength,worldVertices,0,vertexSize);
						triangles=mesh.triangles;
						final TextureArea meshRegion=mesh.region;
						if(meshRegion==null){
							// A mesh without a region reports the failure and ends this draw.
							FailUtil.throwWithValue(mesh,"Region has not been set: ");
							return;
						}
						texture=meshRegion.texture;
						uvs=mesh.uvs;
						attachmentColor=mesh.color;
					}else{
						if(attachment instanceof ClipShape){
							ctx.startClip(slot,(ClipShape)attachment);
							// A clip attachment starts clipping and skips endSlot for its own
							// slot.
							continue;
						}
						// Any other attachment type draws nothing but still reaches endSlot.
						texture=null;
					}
					if(texture!=null){
						final Color slotColor=slot.color;
						final float alpha=slotColor.a*a;
						// Each colour channel is the product of skeleton, slot and attachment
						// colour, scaled to 0-255 and packed with alpha in the top byte. All-white
						// colours at alpha 0.5 give 127 for alpha.
						final float alphaBits=attachmentColor.a*alpha*255.0F;
						final BlendMode blend=slot.data.blendMode;
						// The batch's blend function changes only when it differs from the
						// previous drawn slot.
						if(blend!=lastSlotBlendMode){
							renderer.setBlendFunction(blend.source,blend.dest);
							lastSlotBlendMode=blend;
						}
						final float color=ColorBits.intToFloatColor((int)alphaBits<<24
								|(int)(slotColor.b*b*attachmentColor.b*255.0F)<<16
								|(int)(slotColor.g*g*attachmentColor.g*255.0F)<<8
								|(int)(r*slotColor.r*attachmentColor.r*255.0F));
						// Clips each triangle against each clipping polygon in turn and collects
						// the pieces in clippedVertices and clippedTriangles. Positions were
						// computed with stride 2, so positions and uvs share the same index v.
						if((ClipShape)ctx.clipAttachment!=null){
							final int trianglesLength=triangles.length;
							final FloatArray clipOutput=(FloatArray)ctx.clipOutput;
							final BallStack polygons=(BallStack)ctx.clippingPolygons;
							final Object[] polygonItems=polygons.items;
							final int polygonCount=polygons.size;
							clippedVertices.size=0;
							clippedTriangles.size=0;
							short triangleIndex=0;
							for(int j=0;j<trianglesLength;j+=3){
								int v=triangles[j]<<1;
								final float x1=worldVertices[v];
								final float y1=worldVertices[v+1];
								final float u1=uvs[v];
								final float v1=uvs[v+1];
								v=triangles[j+1]<<1;
								final float x2=worldVertices[v];
								final float y2=worldVertices[v+1];
								final float u2=uvs[v];
								final float v2=uvs[v+1];
								v=triangles[j+2]<<1;
								final float x3=worldVertices[v];
								final float y3=worldVertices[v+1];
								final float u3=uvs[v];
								final float v3=uvs[v+1];
								int p=0;
								while(p<polygonCount){
									// Vertices for this polygon's piece are appended after those
									// of earlier pieces.
									int start=clippedVertices.size;
									final FloatArray polygon=(FloatArray)polygonItems[p];
									final FloatArray scratch=(FloatArray)ctx.scratch;
									FloatArray input;
									FloatArray output;
									// choose buffers so that the final result ends up in clipOutput
									if(polygon.size%4>=2){
										input=clipOutput;
										output=scratch;
									}else{
										output=clipOutput;
										input=scratch;
									}
									input.size=0;
									input.add(x1);
									input.add(y1);
									input.add(x2);
									input.add(y2);
									input.add(x3);
									input.add(y3);
									// Repeating the first corner closes the triangle, so the loop
									// below sees three segments.
									input.add(x1);
									input.add(y1);
									output.size=0;
									final float[] clippingVertices=polygon.items;
									final int clippingLast=polygon.size-4;
									int edge=0;
									boolean clipped=false;
									while(true){
										final float edgeX=clippingVertices[edge];
										final float edgeY=clippingVertices[edge+1];
										final int nextEdge=edge+2;
										final float edgeX2=clippingVertices[nextEdge];
										final float edgeY2=clippingVertices[edge+3];
										final float deltaX=edgeX-edgeX2;
										final float deltaY=edgeY-edgeY2;
										final float[] inputVertices=input.items;
										final int inputLast=input.size-2;
										final int outputStart=output.size;
										int next;
										for(int ii=0;ii<inputLast;ii=next){
											final float inputX=inputVertices[ii];
											final float inputY=inputVertices[ii+1];
											next=ii+2;
											final float inputX2=inputVertices[next];
											ii+=3;
											final float inputY2=inputVertices[ii];
											// The sign of the cross product tells which side of
											// the current edge a point lies on; a positive value
											// counts as kept.
											final boolean side2=(inputY2-edgeY2)*deltaX-(inputX2-edgeX2)*deltaY>0.0F;
											// If both ends are kept, only the second point is
											// added. Going from kept to dropped adds the crossing
											// point. Going from dropped to kept adds the crossing
											// point, then the second point. If both are dropped,
											// nothing is added.
											if((inputY-edgeY2)*deltaX-(inputX-edgeX2)*deltaY>0.0F){
												if(side2){
													output.add(inputX2);
													output.add(inputY2);
													continue;
												}
												final float c0=inputY2-inputY;
												final float c1=inputX2-inputX;
												final float ex=edgeX2-edgeX;
												final float ey=edgeY2-edgeY;
												final float s=c0*ex-c1*ey;
												// For a nearly parallel segment (|s| at most 1e-6),
												// it adds the edge start instead of dividing by
												// almost zero.
												if(Math.abs(s)>1e-06F){
													final float ua=((edgeY-inputY)*c1-(edgeX-inputX)*c0)/s;
													output.add(ex*ua+edgeX);
													output.add(ey*ua+edgeY);
												}else{
													output.add(edgeX);
													output.add(edgeY);
												}
											}else if(side2){
												final float c0=inputY2-inputY;
												final float c1=inputX2-inputX;
												final float ex=edgeX2-edgeX;
												final float ey=edgeY2-edgeY;
												final float s=c0*ex-c1*ey;
												if(Math.abs(s)>1e-06F){
													final float ua=((edgeY-inputY)*c1-(edgeX-inputX)*c0)/s;
													output.add(ex*ua+edgeX);
													output.add(ey*ua+edgeY);
												}else{
													output.add(edgeX);
													output.add(edgeY);
												}
												output.add(inputX2);
												output.add(inputY2);
											}
											// Reached only when a segment was not wholly on the
											// kept side, so clipped means the triangle was
											// actually cut.
											clipped=true;
										}
										// If an edge produced no points, the triangle lies
										// entirely outside this polygon, and the result is
										// emptied.
										if(outputStart==output.size){
											clipOutput.size=0;
											clipped=true;
											break;
										}
										// Closes the output ring for the next edge by repeating
										// its first point.
										output.add(output.items[0]);
										output.add(output.items[1]);
										if(edge!=clippingLast){
											input.size=0;
											final FloatArray swap=output;
											output=input;
											input=swap;
											edge=nextEdge;
											continue;
										}
										// The final ring is stored without its repeated closing
										// point, either by copying or by shrinking in place.
										if(clipOutput!=output){
											clipOutput.size=0;
											clipOutput.addAll(output.items,0,output.size-2);
										}else{
											clipOutput.setSize(clipOutput.size-2);
										}
										break;
									}
									if(clipped){
										final int clipOutputLength=clipOutput.size;
										if(clipOutputLength!=0){
											final float d0=y2-y3;
											final float d1=x3-x2;
											final float d2=x1-x3;
											final float d4=y3-y1;
											// d is the reciprocal of twice the triangle's signed
											// area.
											final float d=1.0F/((y1-y3)*d1+d0*d2);
											final int clipOutputCount=clipOutputLength>>1;
											final float[] clipOutputItems=clipOutput.items;
											final float[] clippedVerticesItems=clippedVertices.setSize(clipOutputCount*5+start);
											for(int ii=0;ii<clipOutputLength;ii+=2){
												final float x=clipOutputItems[ii];
												final float y=clipOutputItems[ii+1];
												clippedVerticesItems[start]=x;
												clippedVerticesItems[start+1]=y;
												clippedVerticesItems[start+2]=color;
												final float c0=x-x3;
												final float c1=y-y3;
												// Barycentric weights rebuild uvs for the new
												// points. A point equal to (x1,y1) gives a0=1 and
												// a1=0, so it takes u1 and v1.
												final float a0=(d1*c1+d0*c0)*d;
												final float a1=(c1*d2+c0*d4)*d;
												final float a2=1.0F-a0-a1;
												clippedVerticesItems[start+3]=u3*a2+(u2*a1+u1*a0);
												clippedVerticesItems[start+4]=a2*v3+(a1*v2+a0*v1);
												start+=5;
											}
											int triangleStart=clippedTriangles.size;
											// Fan-triangulates the clipped polygon: k points give
											// k-2 triangles (0,i,i+1) offset by triangleIndex, so
											// k=5 gives 3 triangles.
											final short[] clippedTrianglesItems=clippedTriangles.setSize((clipOutputCount-2)*3+triangleStart);
											final int last=clipOutputCount-1;
											for(int ii=1;ii<last;ii++){
												clippedTrianglesItems[triangleStart]=triangleIndex;
												final int vertexIndex=triangleIndex+ii;
												clippedTrianglesItems[triangleStart+1]=(short)vertexIndex;
												clippedTrianglesItems[triangleStart+2]=(short)(vertexIndex+1);
												triangleStart+=3;
											}
											triangleIndex+=clipOutputCount;
										}
										// A cut triangle is tested against the next polygon too.
										p++;
										continue;
									}
									// The triangle lay wholly inside this polygon, so it is
									// emitted unchanged and no further polygons are checked.
									final float[] clippedVerticesItems=clippedVertices.setSize(15+start);
									clippedVerticesItems[start]=x1;
									clippedVerticesItems[start+1]=y1;
									clippedVerticesItems[start+2]=color;
									clippedVerticesItems[start+3]=u1;
									clippedVerticesItems[start+4]=v1;
									clippedVerticesItems[start+5]=x2;
									clippedVerticesItems[start+6]=y2;
									clippedVerticesItems[start+7]=color;
									clippedVerticesItems[start+8]=u2;
									clippedVerticesItems[start+9]=v2;
									clippedVerticesItems[start+10]=x3;
									clippedVerticesItems[start+11]=y3;
									clippedVerticesItems[start+12]=color;
									clippedVerticesItems[start+13]=u3;
									clippedVerticesItems[start+14]=v3;
									final int triangleStart=clippedTriangles.size;
									final short[] clippedTrianglesItems=clippedTriangles.setSize(triangleStart+3);
									clippedTrianglesItems[triangleStart]=triangleIndex;
									clippedTrianglesItems[triangleStart+1]=(short)(triangleIndex+1);
									clippedTrianglesItems[triangleStart+2]=(short)(triangleIndex+2);
									triangleIndex+=3;
									break;
								}
							}
							renderer.drawTriangles(texture,clippedVertices.items,clippedVertices.size,
									clippedTriangles.items,clippedTriangles.size);
						}else{
							// Unclipped vertices have stride 5, with x,y followed by colour, u and
							// v, so the fill starts at offset 2. Vertex 1 gets its colour at 7 and
							// its uv at 8 and 9.
							for(int v=2,uv=0;v<worldVerticesLength;v+=5,uv+=2){
								worldVertices[v]=color;
								worldVertices[v+1]=uvs[uv];
								worldVertices[v+2]=uvs[uv+1];
							}
							renderer.drawTriangles(texture,worldVertices,worldVerticesLength,triangles,triangles.length);
						}
					}
					ctx.endSlot(slot);
				}
				// Closes any clip still open after the last slot.
				ctx.endClip();
				return;
			}
			ChampionLevelCheck.fail("skeleton cannot be null.");
			return;
		}
		if(batch!=null){
			if(skeleton!=null){
				final float[] worldVertices=vertices.items;
				final Color skeletonColor=skeleton.color;
				final float skeletonR=skeletonColor.r;
				final float skeletonG=skeletonColor.g;
				final float skeletonB=skeletonColor.b;
				final float skeletonA=skeletonColor.a;
				final BallStack drawOrder=skeleton.drawOrder;
				final int n=drawOrder.size;
				BlendMode blendMode=null;
				for(int i=0;i<n;i++){
					final SkeletonSlot slot=(SkeletonSlot)drawOrder.get(i);
					final SkeletonBone bone=slot.bone;
					if(!bone.active){
						ctx.endSlot(slot);
						continue;
					}
					final SlotAttachment attachment=slot.attachment;
					if(attachment instanceof QuadAttachment){
						final QuadAttachment region=(QuadAttachment)attachment;
						// Non-polygon batches draw quads only, using stride 5 in the shared
						// scratch array.
						region.computeWorldVertices(bone,worldVertices,5);
						final Color regionColor=region.color;
						final Color slotColor=slot.color;
						final float alpha=slotColor.a*skeletonA;
						final float alphaBits=regionColor.a*alpha*255.0F;
						final BlendMode slotBlendMode=slot.data.blendMode;
						if(slotBlendMode!=blendMode){
							batch.setBlendFunction(slotBlendMode.source,slotBlendMode.dest);
							blendMode=slotBlendMode;
						}
						final float p=ColorBits.intToFloatColor((int)alphaBits<<24
								|(int)(slotColor.b*skeletonB*regionColor.b*255.0F)<<16
								|(int)(slotColor.g*skeletonG*regionColor.g*255.0F)<<8
								|(int)(slotColor.r*skeletonR*regionColor.r*255.0F));
						final float[] uvs=region.uvs;
						for(int i_=0,i2_=2;i_<8;i_+=2,i2_+=5){
							worldVertices[i2_]=p;
							worldVertices[i2_+1]=uvs[i_];
							worldVertices[i2_+2]=uvs[i_+1];
						}
						// 20 floats are four corners of 5 floats each.
						batch.draw(region.getRegion().texture,worldVertices,20);
					}else{
						if(attachment instanceof ClipShape){
							ctx.startClip(slot,(ClipShape)attachment);
							continue;
						}
						if(attachment instanceof PolygonMesh){
							// Reports that this batch type cannot draw meshes, and leaves the
							// remaining slots undrawn.
							com.facebook.appevents.a.l(batch.getClass().getSimpleName()
									.concat(" cannot render meshes, PolygonSpriteBatch or TwoColorPolygonBatch is required."));
							return;
						}
					}
					ctx.endSlot(slot);
				}
				ctx.endClip();
				return;
			}
			ChampionLevelCheck.fail("skeleton cannot be null.");
			return;
		}
		ChampionLevelCheck.fail("batch cannot be null.");
	}

	@Override public void call(final Object obj){
		// Each case reads its arguments from obj and from the payload and extra set by the
		// matching constructor. The default case covers every kind not listed.
		switch(kind){
		case 5:{
			final Integer multiple=(Integer)obj;
			final ChallengeData data=(ChallengeData)payload;
			final com.badlogic.gdx.level.a
					m=com.badlogic.gdx.level.a.b();
			final SaveFile localdao=m.e;
			if(data!=null){
				final int levelId=data.getId();
				try{
					final SaveFile asyndao=App.instance.asyncStore();
					// Removes four saved keys for each index 1 to 25 under this level id in the
					// async store. It then removes leaderboard keys and two keys formatted with
					// the level id from the local store.
					for(int i=1;i<=25;i++){
						((PrefsStore)asyndao).remove("c"+levelId+"_star_"+i);
						((PrefsStore)asyndao).remove("c"+levelId+"_bs_"+i);
						((PrefsStore)asyndao).remove("c"+levelId+"_lock_"+i);
						((PrefsStore)asyndao).remove("c"+levelId+"_completed_"+i);
					}
					((PrefsStore)localdao).remove("lead_list_"+levelId);
					((PrefsStore)localdao).remove("lead_list_"+levelId+"_time");
					((PrefsStore)localdao).remove(
							String
									.format(
											Locale.ENGLISH,
											m.j.a,
											data.getId()));
					((PrefsStore)localdao).remove(
							String
									.format(
											Locale.ENGLISH,
											m.k.a,
											data.getId()));
					((PrefsStore)asyndao).flush();// 立刻持久化
					((PrefsStore)localdao).flush();// 立刻持久化
				}catch(Exception e){}
			}
			// Blocks a repeat reward for this challenge, then shows the reward multiplied by obj.
			if(data!=null){data.canReward=false;}
			ActorUtils.showRewards(
					((RankChallengeReward)extra).multReward(multiple));
			break;
		}case 6:{
			final Integer multiple=(Integer)obj;
			final OrchardDialog close=(OrchardDialog)extra;
			final ChampionRank data=close.rank;
			// Applies and saves the rank before showing the reward multiplied by obj.
			GameSession2.apply(data);
			close.refreshView();
			data.save();
			ActorUtils.showRewards(((RankChallengeReward)payload).multReward(multiple));
			break;
		}case 7:{
			final Image2 image=(Image2)obj;
			final TreasureStarPanel panel=(TreasureStarPanel)extra;
			ChristmasTreeDialog dialog=(new ChristmasTreeDialog(panel.starData));
			panel.getStage().addActor(dialog);
			dialog.show();
			dialog.addDialogCall(new SwitchRunnable(this,0));
			break;
		}case 11:{
			final Integer multiple=(Integer)obj;
			final DailyConsumePanel panel=(DailyConsumePanel)extra;
			final RewardConfig conf=(RewardConfig)payload;
			final PrefsStore mRecordDao=(PrefsStore)panel.store;
			// The claimed flag is written and flushed before the reward is shown.
			mRecordDao.putBoolean(
					StringUtil.keyOf(conf.rewardId,"CMDAYCONS_"),
					true);
			mRecordDao.flush();
			if(GameDataHub.isEnabled()){
				ActorUtils.showRewards(conf.multReward(multiple));
			}else{
				ActorUtils.showRewards(conf.multReward(multiple));
			}
			break;
		}case 12:{
			final Image2 image=(Image2)obj;
			final String tag=(String)payload;
			// Toggles the tag. The label turns white when the tag was enabled before this click
			// and grey otherwise.
			final boolean b=TagStore.isEnabled(tag);
			TagStore.setEnabled(tag,!b);
			final StyledLabel label=(StyledLabel)extra;
			label.setDisplayText(TagPanel.labelFor(tag));
			label.style.fontColor=b?Color.WHITE:Color.GRAY;
			break;
		}case 13:{
			final Image2 image=(Image2)obj;
			final MailPage mailPage=(MailPage)extra;
			mailPage.selectedMail=(MailItem)payload;
			mailPage.refresh();
			break;
		}case 16:{
			final Integer multiple=(Integer)obj;
			final ChapterTask task=(ChapterTask)payload;
			final TimeBeatHandler timer=task.timer;
			final int chapterId=task.chapterId;
			final Integer boxedChapterId=chapterId;
			// Reschedules the chapter timer and saves its progress entry before running the
			// optional callback in extra.
			timer.schedule(TimeUtil.now()+14400000L,boxedChapterId);
			task.progressStore.entry(1,chapterId).save();
			if(extra!=null)((VoidCallback)extra).call();
			EventType activity=task.activity.type;
			task.refresh();
			// Failures while refreshing or showing the chapter rewards are printed, not thrown.
			try{
				task.refresh();
				ActorUtils.showRewards(task.activity.config.rewards);
			}catch(Exception e){e.printStackTrace();}
			break;
		}case 20:{
			final Image2 image=(Image2)obj;
			((PlaceholderCell)extra).backCall();
			((VoidCallback)payload).call();
			break;
		}case 21:{
			final Image2 image=(Image2)obj;
			((EmptyFrame)extra).backCall();
			((VoidCallback)payload).call();
			break;
		}case 22:{
			final Image2 image=(Image2)obj;
			((FramePanel)extra).backCall();
			((VoidCallback)payload).call();
			break;
		}case 27:{
			final Image2 image=(Image2)obj;
			SimpleActorGroup an=(SimpleActorGroup)payload;
			// Adds the actor only if it has no parent yet, so repeated clicks do not add it twice.
			if(!an.hasParent()){((ActorContainer)extra).addActor(an);}
			break;
		}case 28:{
			final Image2 image=(Image2)obj;
			final Languages actor=(Languages)payload;
			if(!actor.hasParent()){((ActorContainer)extra).addActor(actor);}
			break;
		}default:{
			final Image2 image=(Image2)obj;
			PopupGroup actor=(PopupGroup)payload;
			// Adds the popup only while it has no parent and the encoder is not busy.
			if(!actor.hasParent()
					&&!BaseEncoder.instance.isBusy()){((ActorContainer)extra).addActor(actor);}
		}}
	}

	/**
	 * Looks up the factory class registered under name and creates it through its no-argument
	 * constructor. Any lookup or construction failure is logged and gives null.
	 */
	public CctBackendFactory createBackend(final String name){
		Map backends=(Map)extra;
		// The name-to-class map is built once and kept in extra. A failed lookup stores an empty
		// map, so later calls do not retry.
		if(backends==null){
			final Context context=(Context)payload;
			BaseBundle metadata;
			try{
				final PackageManager packageManager=context.getPackageManager();
				if(packageManager==null){
					Log.w("BackendRegistry","Context has no PackageManager.");
					metadata=null;
				}else{
					final ServiceInfo serviceInfo=packageManager.getServiceInfo(new ComponentName(context,
							TransportBackendDiscovery.class),128);
					if(serviceInfo!=null){
						metadata=serviceInfo.metaData;
					}else{
						Log.w("BackendRegistry","TransportBackendDiscovery has no service info.");
						metadata=null;
					}
				}
			}catch(final PackageManager.NameNotFoundException e){
				Log.w("BackendRegistry","Application info not found.");
				metadata=null;
			}
			if(metadata==null){
				Log.w("BackendRegistry","Could not retrieve metadata, returning empty list of transport backends.");
				backends=Collections.EMPTY_MAP;
			}else{
				final HashMap map=new HashMap<>();
				for(final String key:metadata.keySet()){
					final Object value=metadata.get(key);
					// A key "backend:Foo" with value "cct, x" maps both "cct" and "x" to "Foo".
					// substring(8) drops the 8-character prefix, and blank parts are skipped.
					if(value instanceof String&&key.startsWith("backend:")){
						for(final String part:((String)value).split(",",-1)){
							final String trimmed=part.trim();
							if(!trimmed.isEmpty()){
								map.put(trimmed,key.substring(8));
							}
						}
					}
				}
				backends=map;
			}
			extra=backends;
		}
		final String className=(String)backends.get(name);
		if(className==null){return null;}
		try{
			final Class clazz=Class.forName(className).asSubclass(CctBackendFactory.class);
			return (CctBackendFactory)clazz.getDeclaredConstructor().newInstance();
		}catch(ClassNotFoundException ex){
			Log.w("BackendRegistry","Class "+className+" is not found.",ex);
		}catch(IllegalAccessException ex){
			Log.w("BackendRegistry","Could not instantiate "+className+".",ex);
		}catch(InstantiationException ex){
			Log.w("BackendRegistry","Could not instantiate "+className+".",ex);
		}catch(NoSuchMethodException ex){
			Log.w("BackendRegistry","Could not instantiate "+className,ex);
		}catch(InvocationTargetException ex){
			Log.w("BackendRegistry","Could not instantiate "+className,ex);
		}
		return null;
	}

	/**
	 * Joins the map's entries as key=value pairs separated by '&', with both sides URL-encoded as
	 * UTF-8, so a space becomes '+'. An empty map gives an empty string.
	 */
	public String buildQueryString(){
		final StringBuffer result=new StringBuffer();
		final ParamIterator iter=((ParamMap)extra).entryIterator();
		while(iter.hasNext()){
			final ParamEntry entry=(ParamEntry)iter.next();
			String key=(String)entry.key;
			String value=(String)entry.value;
			try{key=URLEncoder.encode(key,"UTF-8");}catch(final UnsupportedEncodingException e){
				MediaFactoryAdapter.throwWrapped(e);return null;}
			result.append(key);
			result.append("=");
			try{value=URLEncoder.encode(value,"UTF-8");}catch(final UnsupportedEncodingException e){
				MediaFactoryAdapter.throwWrapped(e);return null;}
			result.append(value);
			result.append("&");
		}
		// Drops the trailing '&' left by the last entry.
		if(result.length()>0){result.deleteCharAt(result.length()-1);}
		return result.toString();
	}

	public byte[] readResponseBytes(){
		byte[] result=StreamUtil.EMPTY_BYTES;
		final HttpURLConnection connection=(HttpURLConnection)payload;
		InputStream input;
		// getInputStream throws for HTTP error statuses, so the error body is read instead. If
		// neither stream exists, the result is empty.
		try{input=connection.getInputStream();}catch(final IOException e){input=connection.getErrorStream();}
		if(input==null){return result;}
		try{
			// getContentLength is -1 when unknown, so the buffer is presized to at least 0.
			final int length=(int)connection.getContentLength();
			final ByteSink output
					=new ByteSink(Math.max(0,length));
			final byte[] buffer=new byte[4096];
			while(true){
				final int bytes=input.read(buffer);
				if(bytes==-1){break;}
				output.write(buffer,0,bytes);
			}
			result=output.toByteArray();
		}catch(final IOException e){
			// keeps the empty result
		}finally{
			// The stream is closed on both success and failure.
			StreamUtil.closeQuietly(input);
		}
		return result;
	}

	@Override public Object get(){
		// Builds a new ContextService on every call, from the first provider's stored context and
		// a config fetched from the second provider.
		final Context mContext=(Context)(((InstanceProvider)payload).value);
		final Object config=((InstanceProvider)extra).get();
		return new ContextService(mContext,(ServiceConfig)config);
	}

	public String readResponseText(){
		String result="";
		final HttpURLConnection connection=(HttpURLConnection)payload;
		InputStream input;
		try{input=connection.getInputStream();}catch(final IOException e){input=connection.getErrorStream();}
		if(input==null){return result;}
		try{
			final int length=(int)connection.getContentLength();
			// Decodes the body as UTF-8, using the content length as a size hint; a read failure
			// returns the empty string.
			result=StreamUtil.readString(input,"UTF8",length);
		}catch(final IOException e){
			return result;
		}finally{
			StreamUtil.closeQuietly(input);
		}
		return result;
	}

	@Override public String toString(){
		switch(kind){
		// Kind 15 describes itself by the wrapped future provider.
		case 15:return((FutureProvider)extra).toString();
		default:return super.toString();
		}
	}

	public TaskWorker(final int kind,final Object payload,final Object extra){
		this.kind=kind;
		this.payload=payload;
		this.extra=extra;
	}

	/**
	 * Arguments come in a different order from the three-argument constructor above: the source
	 * goes into extra and payload keeps the object.
	 */
	public TaskWorker(final JobSource source,final Object payload,final int kind){
		this.kind=kind;
		this.extra=source;
		this.payload=payload;
	}

	/**
	 * payload and extra stay null; factories such as obtainDefault fill them in afterwards.
	 */
	public TaskWorker(final int kind){
		this.kind=kind;
	}

	public TaskWorker(){
		kind=2;
		// Scratch vertex buffer and clip context for renderSkeleton.
		payload=new FloatArray(32,0);
		extra=new RenderContext(1);
		new Color();
		new Color();
		new Color();
		new Color();
	}

	public TaskWorker(final HttpURLConnection connection){
		kind=26;
		this.payload=connection;
		try{
			// The status code is read once at construction; an IOException records -1.
			extra=new ResponseStatus(connection.getResponseCode());
		}catch(final IOException e){
			extra=new ResponseStatus(-1);
		}
	}

	public TaskWorker(final Invoker invoker){
		kind=8;
		payload=invoker;
		// Kind 8 serves resolve, which caches results in this map.
		extra=new ConcurrentHashMap<>();
	}

	public TaskWorker(final Context context){
		kind=23;
		// A null map makes createBackend build the backend table on its first call.
		extra=null;
		payload=context;
	}

	public TaskWorker(final ListInvoker invoker){
		kind=9;
		payload=invoker;
		// Kind 9 serves invokeCached, which keeps its two-level cache here.
		extra=new ConcurrentHashMap<>();
	}

	public TaskWorker(final TagPanel panel,final String mode,
			final StyledLabel modeLabel){kind=12;payload=mode;extra=modeLabel;}

	public TaskWorker(final ChallengeData data,final int index,final RankChallengeReward reward){
		kind=5;
		this.payload=data;
		this.extra=reward;
	}

	@Override public ListenableFuture call(){
		final AtomicReference state=(RunState)payload;
		// Only the caller that moves the state from NOT_RUN to STARTED runs the wrapped provider.
		// Every later call gets a completed future instead.
		if(!state.compareAndSet(RunPhase.NOT_RUN,RunPhase.STARTED)){
			final DoneFuture done=DoneFuture.INSTANCE;
			if(done!=null){return done;}
			return new DoneFuture();
		}
		return((FutureProvider)extra).call();
	}
}
