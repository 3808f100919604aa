/*
 * Static factory for fluent actor builders. The module from createListener sets up the properties
 * map, the asset provider and the per-thread builder caches on create, and drops them on dispose,
 * so the factories work only in between. Each factory takes the current thread's single reusable
 * ActorBuilder, attaches a new actor to base and returns the builder for chaining until build().
 * Layout data that build records in properties lets refreshAligned reapply alignment later.
 */
package cm.common.gdx.text;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.resources.AssetProvider;
import cm.common.util.b.CommonUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;

import java.util.WeakHashMap;

public class ActorBuilders {

	/**
	 * Weak keys let entries vanish once an actor is no longer referenced elsewhere.
	 */
	static WeakHashMap<Actor, ActorProperties> properties;
	static AssetProvider api;
	static ThreadCache<ActorBuilder> imageBuilders;
	static ThreadCache<ReflectiveActorBuilder> actorBuilders;
	static ThreadCache<LinkedActorArray> customBuilders;
	

	public static BaseModule createListener() {
		return new BaseModule() {
			@Override
			public void create() {
				// CActor instances keep their properties on themselves, and other actors keep them
				// in the map. Because of this, put returns null for a CActor.
				properties = new WeakHashMap<Actor, ActorProperties>() {
					

					@Override
					public ActorProperties get(Object key) {
						return key instanceof CActor ? (ActorProperties)((CActor)key).getProperties() : super.get(key);
					}
					
					@Override
					public ActorProperties put(Actor actor, ActorProperties value) {
						ActorProperties prev = null;
						if (actor instanceof CActor) {
							((CActor)actor).setProperties(value);
						} else {
							prev = super.put(actor, value);
						}
						return prev;
					}
				};
				api = GameApplication.getService(AssetProvider.class);
				// Each thread gets one ActorBuilder, so a chain must reach build() before the next
				// factory call on the same thread, or the builder's actor is replaced.
				imageBuilders = new ThreadCache<ActorBuilder>() {
					@Override
					protected ActorBuilder initialValue() {
						return new ActorBuilder();
					}
				};
				actorBuilders = new ThreadCache<ReflectiveActorBuilder>() {
					@Override
					protected ReflectiveActorBuilder initialValue() {
						return new ReflectiveActorBuilder();
					}
				};
				customBuilders = new ThreadCache<LinkedActorArray>() {
					@Override
					protected LinkedActorArray initialValue() {
						return new LinkedActorArray();
					}
				};
			}
			@Override
			public void dispose() {
				// After dispose, every factory and refresh here finds null statics until create
				// runs again.
				properties.clear();
				properties = null;
				api = null;
				imageBuilders = null;
				actorBuilders = null;
				customBuilders = null;
			}
		};
	}
	

	public static ActorBuilder<CImage> image(ActorHolder base) {
		final ActorBuilder<CImage> builder = currentImageBuilder();
		builder.addTo( base, new CImage());
		return builder;
	}
	
	public static ActorBuilder<CLabel> label(ActorHolder base, AssetDescriptor labelStyle) {
		return currentImageBuilder().createLabel(base, labelStyle);
	}

	/**
	 * A null image leaves an empty CImage.
	 */
	public static ActorBuilder<CImage> imageFromAsset(ActorHolder base, TextureAssetDescriptor image) {
		final ActorBuilder<CImage> builder = currentImageBuilder();
		builder.addTo(base, new CImage());
		if (image != null) {
			final String region = image.region();
			// The region name must be non-empty when assertions are on.
			assert region != null && region.length() > 0 : " image must not be empty string";
			if (builder.actor instanceof CImage)
				((CImage)builder.actor).setImage(image);
			else if (builder.actor instanceof ImageSetter)
				((ImageSetter)builder.actor).setImage(image);
			else
				CommonUtils.throwNotAllowed();
		}
		return builder;
	}
	
	public static <T extends Actor> ActorBuilder<T> actor(ActorHolder base, T actor) {
		return currentImageBuilder().addTo(base, actor);
	}

	public static <T extends Actor> ActorBuilder<T> actorOfClass(ActorHolder base, Class<T> actorClazz) {
		return currentImageBuilder().addTo(base, ActorBuilder.createInstance(actorClazz));
	}

	public static ActorBuilder<CLabel> labelWithStyle(ActorHolder base, LabelStyle style, String content) {
		return currentImageBuilder().addTo(base, ActorBuilder.newLabel( style) ).text( content );
	}
	
	/**
	 * createLabel receives a null style here.
	 */
	public static ActorBuilder<CLabel> textLabel(ActorHolder base, String content) {
		return currentImageBuilder().createLabel(base, null).text( content );
	}

	/**
	 * Repositions actor according to parent dimensions, if it applicable.
	 * */
	public static void refreshAligned(Actor actor) {
		// Replays the stored offset and alignment against the stored alignBy actor, then resizes
		// from the parent if copyDimension was set. Actors without recorded properties are left as
		// they are.
		ActorProperties property = properties.get(actor);
		if (property != null) {
			if (property.align != null) {
				CreateHelper.alignToActor(property.positionX, property.positionY, actor, property.alignBy, property.align);
			}
			if (property.reposition && actor.getParent() != null)
				CreateHelper.setSizeFrom(actor, actor.getParent());
		}
	}
	
	/**
	 * Only direct children are refreshed, not their descendants; a null group is ignored.
	 */
	public static void refreshChildren(Group stage) {
		if (stage != null) {
		final Array<Actor> children = stage.getChildren();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor actor = children.get(i);
			refreshAligned(actor);
		}}
	}
	
	/**
	 * The per-thread ReflectiveActorBuilder is reused, so its items are replaced by the next call
	 * on the same thread.
	 */
	public static <T extends Actor> ReflectiveActorBuilder<T> actorBuilder(ActorHolder base, Class<T> class1) {
		return actorBuilders.get().createIn(base, class1);
	}

	private static ActorBuilder currentImageBuilder() {
		return imageBuilders.get();
	}
}
