/*
 * Manages three video tiles inside a RelativeLayout. One tile fills the parent and the others
 * float as small draggable boxes stacked down the right edge. Callers claim a free tile for a user
 * and stream type with allocCloudVideoView, look it up with findCloudViewView, and free it with
 * recyclerCloudViewView. mLayoutEntityList is the shared state: once the float layout is applied,
 * its position 0 holds the full-screen tile. makeFullVideoView swaps entries, layout params and
 * index fields when a small tile is clicked or the full-screen user leaves.
 */
package com.zallero.findmee.newcall;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bramemex.ziya.app.MiChatApplication;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

// 视频布局管理类，负责多个视频画面的排版布局
public class TRTCVideoLayoutManager extends RelativeLayout {
    private static final String      TAG                = TRTCVideoLayoutManager.class.getSimpleName();
    /**
     * The only mode the shown code ever sets; recyclerCloudViewView checks it before promoting the
     * local user's tile.
     */
    public static final int MODE_FLOAT = 1;  // 浮窗模式：第一个视频全屏，其他视频以小窗浮在右侧
    /**
     * Built by makeFloatLayout from the view's size the first time it is needed and then reused,
     * so later size changes do not move the small tiles.
     */
    private ArrayList<RelativeLayout.LayoutParams> mFloatParamList;
    private int                      mMode;
    private String                   mSelfUserId;
    /**
     * Three slots in display order; each entity's index field is kept equal to its position in
     * this list.
     */
    private ArrayList<TRTCLayoutEntity> mLayoutEntityList;

    public TRTCVideoLayoutManager(Context context) {
        super(context);
        initView(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Creates exactly three tiles, all hidden until allocCloudVideoView claims one; they are not
     * added as children here but by the posted makeFloatLayout(true).
     */
    private void initView(Context context) {
        Log.i(TAG, "initView: ");
        mLayoutEntityList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TRTCVideoLayout videoLayout = new TRTCVideoLayout(context);
            videoLayout.setVisibility(GONE);
            videoLayout.setBackgroundColor(Color.BLACK);
            videoLayout.setMoveable(false);

            TRTCLayoutEntity entity = new TRTCLayoutEntity();
            entity.layout = videoLayout;
            entity.index = i;
            mLayoutEntityList.add(entity);
        }
        mMode = MODE_FLOAT;
        // Posted rather than called directly because getWidth() is still zero during construction,
        // and the small tiles' left margin is derived from it.
        post(new Runnable() {
            @Override
            public void run() {
                makeFloatLayout(true);
            }
        });
    }

    //设置自己的id
    public void setMySelfUserId(String selfUserId) {
        // Used only by recyclerCloudViewView to pick the tile to promote when the full-screen user
        // leaves; while it is null, no promotion happens.
        mSelfUserId = selfUserId;
    }

    /**
     * Both the user id and the stream type must match; returns null for a null id or when no slot
     * holds that pair.
     */
    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        if (userId == null) return null;
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.streamType == streamType && entity.userId.equals(userId)) {
                return entity.layout.getVideoView();
            }
        }
        return null;
    }

    /**
     * Claims the first free slot in list order, so the full-screen slot is taken first when it is
     * free. There is no check for an existing claim, so calling twice for the same pair uses two
     * slots; with all three taken it returns null.
     */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.userId.equals("")) {
                entity.userId = userId;
                entity.streamType = streamType;
                entity.layout.setVisibility(VISIBLE);
                return entity.layout.getVideoView();
            }
        }
        return null;
    }

    /**
     * Frees the slot holding this user and stream type. If that slot is the full-screen one, the
     * local user's tile is swapped into full screen first, so the freed tile ends up in a small
     * position.
     */
    public void recyclerCloudViewView(String userId, int streamType) {
        if (userId == null) return;

        if (mMode == MODE_FLOAT) {
            // 浮窗布局要特殊处理一下
            TRTCLayoutEntity mainEntity = mLayoutEntityList.get(0);
            if (userId.equals(mainEntity.userId) && mainEntity.streamType == streamType) {
                // findEntity matches by id only, so this can pick any stream of the local user; if
                // the local user already holds slot 0, makeFullVideoView ignores index 0 and
                // nothing moves.
                TRTCLayoutEntity selfEntity = findEntity(mSelfUserId);
                if (selfEntity != null) {
                    makeFullVideoView(selfEntity.index);
                }
            }
        }

        // Runs after any swap, so it finds the entity at its new position; resetting userId to
        // empty and streamType to -1 is what marks the slot free for allocCloudVideoView.
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.streamType == streamType && userId.equals(entity.userId)) {
                entity.layout.setVisibility(GONE);
                entity.userId = "";
                entity.streamType = -1;
                break;
            }
        }
    }

    /**
     * Returns the first slot whose user id matches, ignoring stream type; null matches nothing
     * because stored ids are never null.
     */
    private TRTCLayoutEntity findEntity(String userId) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.userId.equals(userId)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Both lists are indexed by slot position. Four params exist but only the first three are
     * used: slot 0 gets the full-parent params, and slots 1 and 2 get the two upper right-hand
     * boxes. Pass needAddView true only once, since adding a child that already has a parent
     * throws.
     */
    private void makeFloatLayout(boolean needAddView) {
        if (mFloatParamList == null || mFloatParamList.size() == 0) {
            mFloatParamList = initFloatParamList(getContext(), getWidth(),getHeight());
        }
        for (int i = 0; i < mLayoutEntityList.size(); i++) {
            TRTCLayoutEntity entity = mLayoutEntityList.get(i);
            RelativeLayout.LayoutParams params = mFloatParamList.get(i);
            entity.layout.setLayoutParams(params);
            // Only the full-screen tile is fixed; small tiles can be dragged.
            if (i == 0) {
                entity.layout.setMoveable(false);
            } else {
                entity.layout.setMoveable(true);
            }
            // The full-screen tile gets a listener here too, but its click calls
            // makeFullVideoView(0), which returns at once.
            addFloatViewClickListener(entity.layout);
            if (needAddView) {
                addView(entity.layout);
            }
        }
    }

    private void addFloatViewClickListener(TRTCVideoLayout layout) {
        layout.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Finds the clicked view's current slot through its entity, because slots shift
                // after each swap.
                for (TRTCLayoutEntity entity : mLayoutEntityList) {
                    if (entity.layout == v) {
                        makeFullVideoView(entity.index);
                        break;
                    }
                }

            }});
    }

    /**
     * Promotes slot 1 to full screen; the list always has three entries, so the guard always
     * passes.
     */
    public void setViewss() {
        if (mLayoutEntityList.size() > 1) {
            makeFullVideoView(1);
        }
    }

    /**
     * Swaps the tile at slot from with the full-screen tile, trading their layout params, index
     * fields and list positions. The promoted tile becomes fixed and unclickable, and the demoted
     * one becomes draggable and clickable. from must be between 1 and size-1; any other value is
     * ignored.
     */
    private void makeFullVideoView(int from) {
        if (from <= 0 || mLayoutEntityList.size() <= from) {
            return;
        }
        Log.i(TAG, "makeFullVideoView: from = " + from);
        TRTCLayoutEntity otherEntity = mLayoutEntityList.get(from); // float view
        // Read before anything is reassigned, since both views' params are overwritten below.
        ViewGroup.LayoutParams otherParams = otherEntity.layout.getLayoutParams();

        TRTCLayoutEntity mainEntity = mLayoutEntityList.get(0);
        ViewGroup.LayoutParams mainParams = mainEntity.layout.getLayoutParams();
        if (mainParams != null) {
            otherEntity.layout.setLayoutParams(mainParams);
        }
        otherEntity.index = 0;

        mainEntity.layout.setLayoutParams(otherParams);
        mainEntity.index = from;

        otherEntity.layout.setMoveable(false);
        otherEntity.layout.setOnClickListener(null);
        mainEntity.layout.setMoveable(true);
        addFloatViewClickListener(mainEntity.layout);

        mLayoutEntityList.set(0, otherEntity);
        mLayoutEntityList.set(from, mainEntity);

        // Each bringChildToFront puts that child on top, so iterating from slot 0 leaves the
        // full-screen tile at the bottom with the small tiles drawn over it.
        for (int i = 0; i < mLayoutEntityList.size(); i++) {
            TRTCLayoutEntity entity = mLayoutEntityList.get(i);
            bringChildToFront(entity.layout);
        }
    }

    /**
     * A slot with an empty userId and streamType -1 is free.
     */
    private static class TRTCLayoutEntity {
        public TRTCVideoLayout layout;
        public int index = -1;
        public String userId = "";
        public int streamType = -1;
    }

    /**
     * Returns one full-parent entry followed by three 120x180 dp boxes placed 15 dp from the right
     * edge, starting 20 dp from the top with 10 dp gaps. For example, at density 2 and a 1080 px
     * parent each box is 240x360 px, with left margin 1080-30-240=810 and top margins 40, 420 and
     * 800.
     */
    public static ArrayList<RelativeLayout.LayoutParams> initFloatParamList(Context context,int parentWidth,int parentHeight) {
        ArrayList<RelativeLayout.LayoutParams> list = new ArrayList<>();
        list.add(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int border = dip2px(context, 10);
        int end = dip2px(context, 15);
        int top = dip2px(context, 20);
        int width =dip2px(context, 120);
        int height = dip2px(context, 180);
        for (int i = 0; i < 3; i++) {
            LayoutParams param = new LayoutParams(width, height);
            param.leftMargin = parentWidth - end - width;  // 靠右
            param.topMargin = top + i * height + i * border;
            list.add(param);
        }
        return list;
    }

    /**
     * Reads the density from the application context rather than the argument. Adding 0.5 before
     * truncating rounds positive values to the nearest pixel, so 10 dp at density 2.75 becomes
     * 27.5+0.5=28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = MiChatApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
