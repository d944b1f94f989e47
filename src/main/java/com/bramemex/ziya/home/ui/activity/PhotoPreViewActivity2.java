/*
 * Shows a swipeable full-screen preview of a list of photos passed in the starting intent, with a
 * page counter and thumbs-up and thumbs-down counts for the current photo. The isSelf flag selects
 * the controls. The owner gets a menu to delete a photo or toggle it as the cover. Anyone else
 * gets a report button and can evaluate the photo. currentItem and currPhotoInfo track the shown
 * page and are updated by the page listener. The request callbacks update this shared state, the
 * list and the pager after each server call. While the activity is resumed it listens on EventBus
 * for unlock events, and it posts a cover event after each cover change.
 */
package com.bramemex.ziya.home.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramemex.ziya.R;
import com.bramemex.ziya.chat.service.FriendshipService;
import com.bramemex.ziya.common.base.MichatBaseActivity;
import com.bramemex.ziya.common.callback.ReqCallback;
import com.bramemex.ziya.common.utils.GlideUtils;
import com.bramemex.ziya.common.widget.ninegrid.preview.HackyViewPager;
import com.bramemex.ziya.common.widget.ninegrid.preview.NoPreloadViewPager;
import com.bramemex.ziya.common.widget.ninegrid.preview.UnlockEvent;
import com.bramemex.ziya.home.ui.fragment.AccusationDialog;
import com.bramemex.ziya.personal.event.PhotoEvent;
import com.bramemex.ziya.personal.model.PhotoModel;
import com.bramemex.ziya.personal.service.UserService;
import com.bramemex.ziya.utils.StringUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPreViewActivity2 extends MichatBaseActivity implements View.OnClickListener {


    /**
     * Intent extra key for the serialized photo list; initView finishes the activity if the list
     * is absent or empty.
     */
    public static final String PHTOT_INFO = "PHOTO_INFO";
    /**
     * Intent extra key for the index of the first photo to show, default 0; it must lie inside the
     * list, because initView calls get on it directly.
     */
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final String ISSELF = "IS_SELF";



    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    RoundButton tvPager;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    /**
     * True when the photos are the viewer's own; this switches onSelectChange between the owner's
     * controls and the viewer's controls.
     */
    public boolean isSelf = false;

    private PhotoAdapter photoAdapter;
    @BindView(R.id.iv_topaccusationuser)
    ImageView ivTopaccusationuser;
    @BindView(R.id.sb_evaluationno)
    ShineButton sbEvaluationno;
    @BindView(R.id.tv_evaluationno)
    TextView tvEvaluationno;
    @BindView(R.id.layout_evaluationno)
    RelativeLayout layoutEvaluationno;
    @BindView(R.id.sb_evaluationok)
    ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.layout_evaluationok)
    RelativeLayout layoutEvaluationok;

    private List<PhotoModel> photoPreviewInfos;
    private int currentItem;


    /**
     * Starts as an empty model so it is never null. initView and the page listener replace it with
     * the list entry being shown.
     */
    PhotoModel currPhotoInfo = new PhotoModel();
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.iv_topmore)
    ImageView ivTopmore;
    private String userid;

    FriendshipService friendshipService = new FriendshipService();
    UserService userService = new UserService();
    /**
     * Mirrors whether the current photo is the cover. It picks the action sheet label and the
     * value that coverPhotos sends.
     */
    private boolean iscover = false;
    /**
     * Set once the user confirms a deletion. From then on, back navigation returns RESULT_OK.
     */
    private boolean isCheckDelete = false;

    @Override
    protected void onResume() {
        // Registered in onResume and unregistered in onPause, so unlock events are delivered only
        // while the activity is in the foreground.
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockPho(UnlockEvent unlockEvent) {
        // Events flagged as trends are ignored. Every photo whose id matches is marked unlocked
        // with "N", and then the adapter is handed the list again.
        if (!unlockEvent.isTrends()) {
            String id = unlockEvent.getId();
            for (int i = 0; i < photoPreviewInfos.size(); i++) {
                if (photoPreviewInfos.get(i).id.equals(id)) {
                    photoPreviewInfos.get(i).islock = "N";
                }
            }
            photoAdapter.addPhotoInfos(photoPreviewInfos);
            viewPager.setAdapter(photoAdapter);
            // Re-setting the adapter is followed by restoring the event's page. Any exception from
            // that step is swallowed, so the refreshed list stays in place.
            try {
                if (unlockEvent.getPosition() <= photoPreviewInfos.size()) {
                    viewPager.setCurrentItem(unlockEvent.getPosition());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photopreview;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The unchecked cast relies on the caller putting a serializable List of PhotoModel under
        // this key.
        photoPreviewInfos = (List<PhotoModel>) getIntent().getSerializableExtra(PHTOT_INFO);
        currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        isSelf = getIntent().getBooleanExtra(ISSELF, false);
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        titleBar.setVisibility(View.GONE);
        ivTopback.setOnClickListener(this);
        ivTopaccusationuser.setOnClickListener(this);
        layoutEvaluationno.setOnClickListener(this);
        layoutEvaluationok.setOnClickListener(this);
        ivTopmore.setOnClickListener(this);
        ivTopaccusationuser.setVisibility(View.GONE);
        layoutEvaluationno.setVisibility(View.GONE);
        layoutEvaluationok.setVisibility(View.GONE);
        // The ShineButtons are made non-clickable so that taps fall through to their parent
        // layouts, which carry the evaluation click handlers.
        sbEvaluationok.setClickable(false);
        sbEvaluationno.setClickable(false);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        // currPhotoInfo and the buttons are set up before the adapter is attached, so the first
        // page shows the right controls before any page event arrives.
        if (photoPreviewInfos != null && photoPreviewInfos.size() > 0) {
            currPhotoInfo = photoPreviewInfos.get(currentItem);
            onSelectChange();
            photoAdapter = new PhotoAdapter(photoPreviewInfos, this, userid);
            viewPager.setAdapter(photoAdapter);
            viewPager.setCurrentItem(currentItem);
            viewPager.setOnPageChangeListener(new NoPreloadViewPager.SimpleOnPageChangeListener() {

                // This also runs while a swipe is still in progress, so the counter and controls
                // follow the page under the finger before the pager settles.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    currentItem = position;
                    tvPager.setText(String.format(getString(R.string.select), currentItem + 1, photoPreviewInfos.size()));
                    currPhotoInfo = photoPreviewInfos.get(position);
                    onSelectChange();
                }

                @Override
                public void onPageSelected(int position) {
                    currentItem = position;
                    // Example: position 2 of a 5-photo list formats R.string.select with 3 and 5.
                    // The shine buttons are then unchecked so an earlier evaluation does not carry
                    // over to the new photo.
                    tvPager.setText(String.format(getString(R.string.select), currentItem + 1, photoPreviewInfos.size()));
                    currPhotoInfo = photoPreviewInfos.get(position);
                    onSelectChange();
                    sbEvaluationno.setChecked(false);
                    sbEvaluationok.setChecked(false);
                }
            });
            tvPager.setText(String.format(getString(R.string.select), currentItem + 1, photoPreviewInfos.size()));
        } else {
            finish();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    public void onSelectChange() {
        // For own photos the evaluation layouts are shown but disabled, and the more menu replaces
        // the report button. The cover flag is true only when the model's iscover is exactly "1".
        if (isSelf) {
            layoutEvaluationno.setEnabled(false);
            layoutEvaluationok.setEnabled(false);
            ivTopaccusationuser.setVisibility(View.GONE);
            ivTopmore.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);
            sbEvaluationno.setChecked(false);
            sbEvaluationok.setChecked(false);
            tvEvaluationno.setText(currPhotoInfo.evaluationno);
            tvEvaluationok.setText(currPhotoInfo.evaluationok);
            if (!StringUtil.isEmpty(currPhotoInfo.iscover) && "1".equals(currPhotoInfo.iscover)) {
                iscover = true;
            } else {
                iscover = false;
            }
        } else {
            ivTopmore.setVisibility(View.GONE);
            ivTopaccusationuser.setVisibility(View.VISIBLE);
            ivTopaccusationuser.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);
            // Other viewers see the counts with enabled layouts. The shine buttons are left as
            // they are here and are reset only in onPageSelected.
            tvEvaluationno.setText(currPhotoInfo.evaluationno);
            tvEvaluationok.setText(currPhotoInfo.evaluationok);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the starting activity only when a delete was confirmed during this
        // visit. It finishes directly rather than calling super.
        if(isCheckDelete){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topback:
                if(isCheckDelete){
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.layout_evaluationno:
                // The counts are stored as strings and parsed here. Integer.valueOf throws
                // NumberFormatException if a count is not an integer.
                evaluatePhotos(currPhotoInfo.id, "N", Integer.valueOf(currPhotoInfo.evaluationno));
                break;
            case R.id.layout_evaluationok:
                evaluatePhotos(currPhotoInfo.id, "Y", Integer.valueOf(currPhotoInfo.evaluationok));
                break;
            case R.id.iv_topmore:
                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        switch (which) {
                            // Items arrive from 1: delete photo, then set or clear the cover.
                            case 1://删除照片
                                AlertDialog dialog = new AlertDialog(PhotoPreViewActivity2.this).builder();
                                dialog.setMsg(getResourceString(R.string.confirm_delete_photo));
                                dialog.setPositiveButton(getResourceString(R.string.ok), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<String> strings = new ArrayList<>();
                                        strings.add(currPhotoInfo.id);
                                        // The flag is set before the request is sent, so back
                                        // navigation reports RESULT_OK whatever the request's
                                        // outcome.
                                        isCheckDelete = true;
                                        deleteMyPhotos(strings);
                                    }
                                });
                                dialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                dialog.show();
                                break;
                            case 2:
                                // Sends "0" to clear the cover when the photo is already the
                                // cover, otherwise "1" to set it.
                                coverPhotos(currPhotoInfo.id, iscover ? "0" : "1");
                                break;

                        }

                    }
                };

                ActionSheetDialog myDialog = new ActionSheetDialog(PhotoPreViewActivity2.this).builder();
                // The sheet's second label is chosen from iscover, so the menu text matches the
                // value that case 2 sends.
                myDialog.setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResourceString(R.string.cancel))
                        .addSheetItem(getResourceString(R.string.delete_photo), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem(iscover ? "取消封面" : "设为封面", ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                break;
            case R.id.iv_topaccusationuser:
                // Reports the photo's owner, using the userid extra, together with the id of the
                // photo being shown.
                AccusationDialog accusationDialog = new AccusationDialog(userid, "1", currPhotoInfo.id);
                accusationDialog.show(getSupportFragmentManager());
                break;
        }
    }

    /***********************
     * http
     *****************************************/


    void coverPhotos(String photoid, final String cover) {
        // On success the new cover state is written into iscover, currPhotoInfo and every list
        // entry with the same id, and then announced as a CoverPhotoEvent. On failure only the
        // server message is shown.
        userService.coverPhoto(photoid, cover, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {

                if (cover.equals("0")) {
                    iscover = false;
                    currPhotoInfo.iscover = "0";
                    for (int i = 0; i < photoPreviewInfos.size(); i++) {
                        if (photoPreviewInfos.get(i).id.equals(photoid)) {
                            photoPreviewInfos.get(i).iscover = "0";
                        }
                    }
                } else if (cover.equals("1")) {
                    iscover = true;
                    currPhotoInfo.iscover = "1";
                    for (int i = 0; i < photoPreviewInfos.size(); i++) {
                        if (photoPreviewInfos.get(i).id.equals(photoid)) {
                            photoPreviewInfos.get(i).iscover = "1";
                        }
                    }
                }
                showShortToast(data);
                EventBus.getDefault().post(new PhotoEvent.CoverPhotoEvent(photoid, cover));
            }

            @Override
            public void onFail(int error, String msg) {
                showShortToast(msg);
            }
        });
    }

    void deleteMyPhotos(List<String> strings) {
        userService.deleteMyPhoto(strings, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showShortToast(data);
                // Removes the entry at the page shown when the response arrives, then hands the
                // shorter list to the adapter and re-attaches it.
                photoPreviewInfos.remove(currentItem);
                photoAdapter.addPhotoInfos(photoPreviewInfos);
                viewPager.setAdapter(photoAdapter);
                // If nothing is left, it returns RESULT_OK and closes. Otherwise it stays at the
                // same index, capped at the list size. Example: deleting index 1 of 3 leaves 2
                // photos, and index 1 now shows the photo that followed.
                if (photoPreviewInfos.size() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    try {
                        if (currentItem > photoPreviewInfos.size()) {
                            viewPager.setCurrentItem(photoPreviewInfos.size());
                        } else {
                            viewPager.setCurrentItem(currentItem);
                        }
                    }catch (Exception e){
                        // Failures while restoring the page are reported through MobclickAgent
                        // instead of being thrown.
                        MobclickAgent.reportError(PhotoPreViewActivity2.this,"deleteMyPhoto: error code:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int error, String msg) {
                showShortToast(msg);
            }
        });
    }

    void evaluatePhotos(String photoid, final String isOk, final int evaluateCount) {
        userService.evaluationPhoto(photoid, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The new count is the value parsed before the request plus one; for example 4
                // becomes "5". Only the model, the matching ShineButton and the label for the
                // chosen side change.
                int evaCount = evaluateCount + 1;
                if (isOk.equals("Y")) {
                    currPhotoInfo.evaluationok = String.valueOf(evaCount);
                    sbEvaluationok.setChecked(true, true);
                    tvEvaluationok.setText(String.valueOf(evaCount));

                } else {
                    currPhotoInfo.evaluationno = String.valueOf(evaCount);
                    sbEvaluationno.setChecked(true, true);
                    tvEvaluationno.setText(String.valueOf(evaCount));
                }
            }

            @Override
            public void onFail(int error, String msg) {
                showShortToast(msg);
            }
        });
    }

}
