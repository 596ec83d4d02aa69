package com.solreno.testpaper.ui.mine.jbox2d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * The coin jar: every child view is a coin in a JBox2D world bounded by the edges of this view.
 * After init() the coins added since the last init() drop in from the upper part of the jar and
 * settle on the ones already there; coins of removed views leave the world. onSensorChanged turns
 * the phone's tilt into the world's gravity, so the coins roll as the phone is tilted.
 * <p>
 * The world uses y pointing down like the screen; PIXELS_PER_METER_DP dp make one meter.
 */
public class CoinView extends FrameLayout {

    private static final float PIXELS_PER_METER_DP = 40f;
    private static final float TIME_STEP = 1f / 60f;
    private static final int VELOCITY_ITERATIONS = 6;
    private static final int POSITION_ITERATIONS = 2;
    /** Half the thickness of the walls, in meters. */
    private static final float WALL = 1f;
    /** Gravity changes smaller than this (m/s², either axis) do not wake sleeping coins. */
    private static final float GRAVITY_WAKE_DELTA = 0.5f;

    private final float mRatio;
    private final Random mRandom = new Random();
    private final Map<View, Body> mBodies = new HashMap<>();
    private final Vec2 mGravity = new Vec2(0f, 9.8f);
    /** Gravity at the last time the coins were woken. */
    private final Vec2 mWakeGravity = new Vec2(0f, 9.8f);
    private World mWorld;
    private boolean mSyncPending;
    private boolean mStepping;

    private final Runnable mStepper = new Runnable() {
        @Override
        public void run() {
            if (mWorld == null) {
                mStepping = false;
                return;
            }
            mWorld.step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
            boolean moving = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Body body = mBodies.get(child);
                if (body == null) {
                    continue;
                }
                Vec2 position = body.getPosition();
                child.setX(position.x * mRatio - child.getWidth() / 2f);
                child.setY(position.y * mRatio - child.getHeight() / 2f);
                child.setRotation((float) Math.toDegrees(body.getAngle()));
                moving |= body.isAwake();
            }
            // 所有硬币都静止（休眠）后停止刷新，重力变化时再唤醒
            if (moving && isAttachedToWindow()) {
                postOnAnimation(this);
            } else {
                mStepping = false;
            }
        }
    };

    public CoinView(Context context) {
        this(context, null);
    }

    public CoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRatio = PIXELS_PER_METER_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Brings the world in line with the child views: new children become coins falling from the
     * upper part of the jar, removed children leave the world. Takes effect at the next layout,
     * when the new children have their sizes.
     */
    public void init() {
        mSyncPending = true;
        requestLayout();
    }

    /**
     * Sets the world's gravity (m/s², x to the right, y downwards), e.g. from the accelerometer.
     */
    public void onSensorChanged(float x, float y) {
        boolean changed = Math.abs(x - mWakeGravity.x) > GRAVITY_WAKE_DELTA
                || Math.abs(y - mWakeGravity.y) > GRAVITY_WAKE_DELTA;
        mGravity.set(x, y);
        if (mWorld == null) {
            return;
        }
        mWorld.setGravity(new Vec2(mGravity));
        if (changed) {
            mWakeGravity.set(x, y);
            for (Body body : mBodies.values()) {
                body.setAwake(true);
            }
            startStepping();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The walls follow the view's edges, so a new size needs a new world.
        mWorld = null;
        mBodies.clear();
        mSyncPending = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mSyncPending && getWidth() > 0 && getHeight() > 0) {
            mSyncPending = false;
            syncBodies();
            startStepping();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mWorld != null) {
            startStepping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStepper);
        mStepping = false;
        super.onDetachedFromWindow();
    }

    private void startStepping() {
        if (!mStepping && mWorld != null && isAttachedToWindow()) {
            mStepping = true;
            postOnAnimation(mStepper);
        }
    }

    private void syncBodies() {
        if (mWorld == null) {
            mWorld = new World(new Vec2(mGravity));
            createWalls();
        }
        Iterator<Map.Entry<View, Body>> iterator = mBodies.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<View, Body> entry = iterator.next();
            if (entry.getKey().getParent() != this) {
                mWorld.destroyBody(entry.getValue());
                iterator.remove();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!mBodies.containsKey(child)) {
                mBodies.put(child, createCoin(child));
            }
        }
    }

    /** Four static walls just outside the view's edges. */
    private void createWalls() {
        float width = getWidth() / mRatio;
        float height = getHeight() / mRatio;
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.STATIC;
        Body walls = mWorld.createBody(bodyDef);
        addWall(walls, width / 2f + WALL, WALL, new Vec2(width / 2f, height + WALL));
        addWall(walls, width / 2f + WALL, WALL, new Vec2(width / 2f, -WALL));
        addWall(walls, WALL, height / 2f + WALL, new Vec2(-WALL, height / 2f));
        addWall(walls, WALL, height / 2f + WALL, new Vec2(width + WALL, height / 2f));
    }

    private void addWall(Body walls, float halfWidth, float halfHeight, Vec2 center) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(halfWidth, halfHeight, center, 0f);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.friction = 0.3f;
        walls.createFixture(fixtureDef);
    }

    /** A round coin the size of the child, placed at random in the upper third of the jar. */
    private Body createCoin(View child) {
        float radius = Math.max(child.getWidth(), child.getHeight()) / 2f;
        if (radius <= 0f) {
            radius = mRatio / 4f;
        }
        float x = radius + mRandom.nextFloat() * Math.max(0f, getWidth() - 2f * radius);
        float y = radius + mRandom.nextFloat() * Math.max(0f, getHeight() / 3f - 2f * radius);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DYNAMIC;
        bodyDef.position.set(x / mRatio, y / mRatio);
        bodyDef.angle = (float) (mRandom.nextFloat() * Math.PI * 2);
        Body body = mWorld.createBody(bodyDef);

        CircleShape shape = new CircleShape();
        shape.m_radius = radius / mRatio;
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 1f;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.4f;
        body.createFixture(fixtureDef);
        return body;
    }
}
