package cm.common.gdx.text;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.TextureAssetDescriptor;
import cm.common.gdx.api.screen.ScreenHelper;

import cm.common.util.b.CommonUtils;
import cm.common.util.c.Linkable;
import cm.common.util.reflect.ReflectUtil;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.ActorHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/** You must not use this builder for creating of several actor instances. <br>
 * Each time a new instance is required a new builder must be used, builder also must not store completed instances. */
@SuppressWarnings("unchecked")
public final class ActorBuilder<V extends Actor>  {

	public V actor;
	

	public float scaleX = 1.0f;
	private float scaleY = 1.0f;
	

	private boolean keepVisible = true;
	
	
	private float posX;

	private float posY;
	
	private float width;
	private float height;
	

	private boolean copyDimension;
	private CreateHelper.Align align;
	private Actor alignBy;
	private boolean textSet;
	private boolean fillParent;
	
	
	/**
	 * A CLabel needs a style at construction, so it must come from newLabel instead.
	 */
	static Actor createInstance(Class actorClazz) {
		assert actorClazz != CLabel.class : "Lable must be created via CLabel method.";
		Actor actor = (Actor) ReflectUtil.newInstance(actorClazz);
		return actor;
	}
	

	static CLabel newLabel( LabelStyle style) {
		assert style != null : "CLabel style is not correct";
		CLabel msgActor = new CLabel();
		msgActor.setStyle(style);
		return msgActor;
	}
	

	/** Copies builder values to actor while build(), actor dimension is copied while actor alignment.*/
	public final  ActorBuilder<V> copyDimensionSet() {
		assert !copyDimension : "copyDimension is invoked twise";
		this.copyDimension = true;
		return this;
	}

	public final ActorBuilder<V> alpha(float alpha) {
		actor.getColor().a = alpha;
		return this;
	}

	/** An actor that is not opaque is not painted (alpha 0) but keeps its bounds. */
	public final ActorBuilder<V> setOpaque(boolean opaque) {
		return alpha(opaque ? 1f : 0f);
	}

	/** Sets position of this actor
	 * @param x - scaled by {@link ScreenHelper#BUILD_SCALE}.
	 * @param y - scaled by {@link ScreenHelper#BUILD_SCALE}. */
	public final ActorBuilder<V> position(float x, float y) {
		// Zero counts as unset, so this check only catches a repeat call after a non-zero x.
		assert posX == 0 : "variable x/y is set twise x= "+posX+" y= "+posY;
		// Coordinates are stored already scaled. With a scale of 2, position(10, 5) stores 20 and
		// 10.
		this.posX = ScreenHelper.BUILD_SCALE * x;
		this.posY = ScreenHelper.BUILD_SCALE * y;
		return this;
	}

	public final ActorBuilder<V> color(int red, int green, int blue) {
		// Each channel is masked to 0–255 and mapped into 0–1. 255 gives 1.0 and 128 gives about
		// 0.502. Alpha is always 1.
		final float multConst = 1 / 255f;
		actor.setColor((red & 0xFF) * multConst, (green & 0xff) * multConst, (blue & 0xff) * multConst, 1);
		return this;
	}
	
	public final ActorBuilder<V> image(TextureAssetDescriptor image) {
		if (actor instanceof ImageSetter)
			((ImageSetter)actor).setImage(image);
		else 
			CommonUtils.fail("Cannot apply setImage method to actor " + actor.getClass() + "; implement ImageSetter interface.");
		return this;
	}

	/** @param align alignment of this actor */
	public final ActorBuilder<V> align(CreateHelper.Align align) {
		assert this.align == null : "align is invoked twise " + this.align;
		this.align = align;
		return this;
	}
	
	public final ActorBuilder<V> before(Actor beforeThis) {
		assert beforeThis != null : "beforeThis actor cannot be null";
		assert actor.getParent() != null : "this actor is not added into parent, make sure parent is not null.";
		actor.getParent().addActorBefore(beforeThis, actor);
		return this;
	}

	/** @param alignBy to which this actor align
	 * @param align alignment of this actor */
	public final ActorBuilder<V> alignTo(Actor alignBy, CreateHelper.Align align) {
		assert this.align == null : "align is invoked twise " + this.align;
		// The parent is not yet sized while its children are being built, so it cannot be the
		// alignment reference.
		assert alignBy==null || alignBy != actor.getParent() : "parent cannot be used as alignBy, parent dimensions not initialized until all its actors are set";
		this.align = align;
		this.alignBy = alignBy;
		return this;
	}

	/** @param alignBy to which this actor align
	 * @param align alignment of this actor
	 * @param x offset from align point
	 * @param y offset from align point */
	public final ActorBuilder<V> alignToOffset(Actor alignBy, CreateHelper.Align align, int x, int y) {
		// The offset passes through position(), so it is scaled like any other position.
		return alignTo(alignBy, align).position(x, y);
	}

	/** Creates CLabel and set {@code this} actor to it. */
	public final ActorBuilder<V> createLabel(ActorHolder base, AssetDescriptor labelStyle) {
		assert labelStyle != null : "CLabel style is not correct";
		return addTo(base, (V) newLabel(ActorBuilders.api.getLabelStyle(labelStyle)) );
	}
	
	public final ActorBuilder<V> addTo(ActorHolder base, V actor) {
		this.actor = actor;
		// With a null base the actor is created but not attached.
		if (base != null)
			base.addActor(actor);
		return this;
	}
	

	/** Expects actor to instance of CLabel. */
	public final ActorBuilder<V> text(String content) {
		assert !textSet : "text is invoked twise";
		textSet = true;
		if (actor instanceof CLabel)
			((CLabel)actor).setText( content );
		else if (actor instanceof TextSetter)
			((TextSetter)actor).setText( content );
		else 
			CommonUtils.fail("Cannot apply text method to actor " + actor.getClass() + "; implement TextSetter interface.");
		return this;
	}
	
	public final ActorBuilder<V> visible(boolean visible) {
		// Any call made while the actor is already hidden trips this assertion.
		assert actor.isVisible() : "hide is invoked twise ";
		actor.setVisible(visible);
		return this;
	}

	/** Builds actor which must implement {@link Linkable} interface,
	 * {@link Linkable#link(Object) } will be called during building.
	 * @param obj is needed for {@link Linkable#link(Object) }*/
	public final <T, E extends Enum<E>> V link2(T obj) {
		// build() resets the builder first, so link() sees only the finished actor.
		V node = build();
		assert node instanceof Linkable : "Actor " + node.getClass() + " is not implements " + Linkable.class + " interface"; 
		((Linkable<T>)node).link(obj);
		return node;
	}

	/** The built actor fills its parent. */
	public final ActorBuilder<V> fill() {
		fillParent = true;
		return this;
	}

	public final ActorBuilder<V> fullScreen() {
		return screenSize(ScreenHelper.SCREEN_WIDTH, ScreenHelper.SCREEN_HEIGHT);
	}
	
	/** @param width scaled by {@link ScreenHelper#BUILD_SCALE} */
	public final ActorBuilder<V> size(float width, float height) {
		assert this.width == 0 : "variable w/h is set twise w= "+this.width+" h= "+this.height;
		this.width = ScreenHelper.BUILD_SCALE * width;
		this.height = ScreenHelper.BUILD_SCALE * height;
		return this;
	}
	
	/** Expects screen size.
	 * @param w scaled by {@link ScreenHelper#SCREEN_SCALE_X}
	 * @param h scaled by {@link ScreenHelper#SCREEN_SCALE_Y} */
	public final ActorBuilder<V> screenSize(float w, float h) {
		assert width == 0 : "variable w/h is set twise w= "+width+" h= "+height;
		this.width = ScreenHelper.SCREEN_SCALE_X * w;
		this.height = ScreenHelper.SCREEN_SCALE_Y * h;
		return this;
	}

	public final V build() {
		
		// A width or height of zero means the actor keeps its own size on that axis.
		final float w = width == 0 ? actor.getWidth() : width;
		final float h = height == 0 ? actor.getHeight() : height;

		actor.setBounds(posX, posY, w, h);
		// This multiplies any scale the actor already has instead of replacing it.
		actor.setScale(actor.getScaleX() * scaleX, actor.getScaleY() * scaleY);
		
		if (align != null) {
			if (alignBy == null)
				alignBy = CreateHelper.buildStage;
			CreateHelper.alignToActor(posX, posY, actor, alignBy, align);
		}

		// Copying dimensions takes effect only if the actor already has a parent.
		if (copyDimension && actor.getParent() != null) {
			CreateHelper.setSizeFrom(actor, actor.getParent());
		}
		
		if (copyDimension || align != null) {
			// These settings are recorded so refreshAligned() can redo the layout later.
			ActorBuilders.properties.put(actor, new ActorProperties( alignBy, align, posX, posY, copyDimension));
		}
		if (fillParent)
			com.badlogic.gdx.scenes.scene2d.ActorTree.fillParent(actor);

		final V node = actor;
	
		// Resetting the fields lets the shared per-thread builder start clean. The actor field
		// stays until the next addTo.
		height = 0;
		width = 0;
		posX = 0;
		posY = 0;
		scaleX = scaleY = 1.0f;
		copyDimension = false;
		textSet = false;
		fillParent = false;
		align = null;
		alignBy = null;
		return node;
	}
}
