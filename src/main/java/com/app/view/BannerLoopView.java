/*
 * Shows a paged image carousel with a row of indicator dots that can advance on a timer.
 * setOnPageListener must be called before setDataList, which throws otherwise. setDataList sizes
 * the pager and dot adapters and reads an annotated image-field mapping from the first item's
 * class; instantiateItem uses that mapping to pull each page's URL and hands it to the listener to
 * load. Timing runs through ImageHandler messages: startLoop queues a delayed advance, each
 * advance queues the next, and stopLoop or a drag sends a message that cancels the pending one.
 * Page callbacks keep currentIndex and the selected dot in step and restart the timer once
 * scrolling settles.
 */
package com.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obtario.annotation.ImgFieldHelper;
import com.obtario.annotation.ImgListUrl;
import com.app.utils.AppReflectUtil;
import com.app.utils.Utils;
import com.obtario.seller.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 图片轮播控件
 */
@SuppressLint("InflateParams")
public class BannerLoopView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    /**
     * 轮播控件
     */
    private TouchViewPager viewPager;
    /**
     * 图片轮播点容器
     */
    private GridView gridPoint;
    /**
     * 图片轮播点适配器
     */
    private AdvertPointAdapter pointAdapter;
    /**
     * Viewpager适配器
     */
    private ViewPagerCallBackAdapter pagerAdapter;
    /**
     * 数据源
     */
    private ArrayList<?> dataList;
    /**
     * 定义布局填充器
     */
    private LayoutInflater inflater;
    /**
     * 事件监听器
     */
    private IOnPageListener onPageListener;
    /**
     * 轮播时间
     */
    private int loopTime = 4 * 1 * 1000;
    /**
     * 图片索引
     */
    private int currentIndex = 0;
    /**
     * 定义Handler
     */
    private ImageHandler handler;
    /**
     * 是否停止轮播
     */
    private AtomicBoolean isStop = new AtomicBoolean(false);
    /**
     * 是否自动轮播
     */
    private AtomicBoolean isAuto = new AtomicBoolean(false);
    /**
     * 轮播条目的布局
     */
    private FrameLayout.LayoutParams lpBanner;
    /**
     * map
     */
    private HashMap<String, String> fieldMap;
    /**
     * 刷新布局
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * 更新图片
     */
    private static final int MSG_UPDATE_IMAGE = 1;
    /**
     * 保持静默状态
     */
    private static final int MSG_KEEP_SILENT = 2;
    /**
     * 恢复轮播
     */
    private static final int MSG_BREAK_SILENT = 3;

    /**
     * The layout is inflated with a null root, so its root layout_* attributes are not applied and
     * addView gives it default LinearLayout params. The pager listener and both adapters are wired
     * here, before any data exists, so both adapters start with a count of 0.
     */
    public BannerLoopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.banner_loop_layout, null);
        addView(view);
        viewPager = (TouchViewPager) view.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new ViewPagerCallBackAdapter();
        viewPager.setAdapter(pagerAdapter);
        //轮播点
        gridPoint = (GridView) view.findViewById(R.id.gridPoint);
        pointAdapter = new AdvertPointAdapter();
        gridPoint.setAdapter(pointAdapter);
    }


    public BannerLoopView(Context context) {
        this(context, null);
    }

    public BannerLoopView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    /**
     * 开始轮播
     */
    public void startLoop() {
        //有图片才可以轮播
        if (isAuto.get() && dataList != null && dataList.size() > 1) {
            if (handler == null) {
                handler = new ImageHandler();
            }
            // Any queued advance is removed before a new one is posted, so at most one tick is
            // pending and each call restarts the full countdown. For example, with the default
            // 4000 ms, an idle callback at 3 s pushes the next advance to 7 s instead of 4 s.
            // Nothing is scheduled unless auto mode is on and there are at least two items.
            if (handler.hasMessages(MSG_UPDATE_IMAGE)) {
                handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            //准备播放
            handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, loopTime);
        }
    }

    /**
     * 结束轮播
     */
    public void stopLoop() {
        // The cancel happens when MSG_KEEP_SILENT is handled on the handler's looper, not during
        // this call, and only in auto mode.
        if (isAuto.get()) {
            if (handler == null) {
                handler = new ImageHandler();
            }
            handler.sendEmptyMessage(MSG_KEEP_SILENT);
        }
    }

    /**
     * 设置轮播时间
     *
     * @param loopTime 时间
     */
    public void setLoopTime(int loopTime) {
        // The value is a delay in milliseconds (default 4 * 1 * 1000 = 4000) and applies from the
        // next tick that is scheduled; a tick already queued keeps its old delay.
        this.loopTime = loopTime;
    }

    /**
     * 设置一个高度不可以用这方法，如果是展示所有图片，就使用这个方法，如果大小不一样，必须是修改全部一样的大小
     *
     * @param dataList     地址
     * @param bannerHeight 图片的高 最终像素
     */
    public void setDataList(ArrayList<?> dataList, int bannerHeight) {
        if (onPageListener == null) {
            // Without a listener the data can't be shown, so the call fails loudly.
            throw new IllegalStateException("请先设置：IOnPageListener事件监听");
        } else {
            this.dataList = dataList;
            // A height of 0 or less leaves lpBanner unchanged, so pages keep any height set by an
            // earlier call, or their layout's own height if none was set.
            if (bannerHeight > 0) {
                lpBanner = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, bannerHeight);
            }
            // For a null or empty list the whole view is hidden and the pager and dot counts are
            // not updated, so they keep their earlier values.
            if (dataList != null && dataList.size() > 0) {
                setVisibility(VISIBLE);
                int count = dataList.size();
                // One column per item keeps all dots on a single row.
                gridPoint.setNumColumns(count);
                gridPoint.setVisibility(count != 0 ? VISIBLE : GONE);
                // 获取方法
                fieldMap = ImgFieldHelper.getFieldByAnnotation(dataList.get(0).getClass());
                // The new count triggers notifyDataSetChanged, and because getItemPosition returns
                // POSITION_NONE, every existing page is rebuilt from the new list.
                pagerAdapter.setCount(count);
                pointAdapter.setCount(count);
                //设置点的宽度
                RelativeLayout.LayoutParams paramsPoint = (RelativeLayout.LayoutParams) gridPoint.getLayoutParams();
                // Each dot gets 10dp plus 10 px of width. On a screen where 10dp is 20 px, five
                // items give (20 + 10) * 5 = 150 px. The cast requires gridPoint's parent in
                // banner_loop_layout to be a RelativeLayout.
                paramsPoint.width = (Utils.dip2px(getContext(), 10) + 10) * count;
                paramsPoint.addRule(RelativeLayout.CENTER_IN_PARENT);
                gridPoint.setLayoutParams(paramsPoint);
            } else {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With a single item the dot and currentIndex are left alone, matching the timer, which
        // never runs for fewer than two items.
        if (dataList != null && dataList.size() > 1) {
            pointAdapter.setSelection(position);
            currentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
        switch (scrollState) {
            // Rotation restarts a full loopTime after any swipe or
            // animated move settles.
            case ViewPager.SCROLL_STATE_IDLE:
                startLoop();
                break;
            // The handler is non-null here only because
            // setAutoLoop(true) created it whenever isAuto is true.
            case ViewPager.SCROLL_STATE_DRAGGING:
                if (isAuto.get()) {
                    //中断轮播
                    handler.sendEmptyMessage(MSG_KEEP_SILENT);
                }
                break;
            // Settling does nothing; the timer restarts only when the pager reaches the idle
            // state.
            case ViewPager.SCROLL_STATE_SETTLING:
                break;
            default:
                break;
        }
    }

    /**
     * 返回ViewPager控件
     */
    public TouchViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 设置轮播,默认不轮播
     *
     * @param isLoop 是否轮播
     */
    public void setAutoLoop(boolean isLoop) {
        isAuto.set(isLoop);
        // An existing handler is kept, so stopLoop can still cancel a tick it already holds.
        if (isLoop && handler == null) {
            //轮播
            handler = new ImageHandler();
        }
    }

    /**
     * 图片适配器
     */
    private class ViewPagerCallBackAdapter extends PagerAdapter {

        /**
         * The pager reads its size from this count, not from dataList; instantiateItem indexes
         * dataList by position, so setDataList updates both together.
         */
        private int count = 0;

        @Override
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores whatever it is given.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager discard and re-create every page on each
            // notifyDataSetChanged, so new data never shows stale pages.
            return POSITION_NONE;
        }

        /**
         * Each page is built fresh: inflate, apply the banner height if set, show the default
         * image, attach a click handler that captures this position, and then request the real
         * image. The dataList item at this position and the field name stored under the ImgListUrl
         * key are passed to AppReflectUtil.invokeFieldGetMethod, and the resulting string goes to
         * onPageImageLoad.
         */
        @Override
        public View instantiateItem(View container, final int position) {
            View view = inflater.inflate(R.layout.advert_page_iamge, null, false);
            ImageView ivAdvertImage = (ImageView) view.findViewById(R.id.ivAdvertImage);
            if (lpBanner != null) {
                ivAdvertImage.setLayoutParams(lpBanner);
            }
            //设置默认背景
            if (onPageListener != null) {
                // The default image is set first, so the page shows it until the listener's loader
                // replaces it.
                ivAdvertImage.setImageResource(onPageListener.getDefaultBg());
            }
            //设置监听事件
            ivAdvertImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageListener != null) {
                        // The position passed out is the page index, which is also the item's
                        // index in dataList.
                        onPageListener.onPageClick(position);
                    }
                }
            });
            //填充图片
            if (onPageListener != null) {
                String imagePath = AppReflectUtil.invokeFieldGetMethod(dataList.get(position), fieldMap.get(ImgListUrl.class.getSimpleName()));
                onPageListener.onPageImageLoad(ivAdvertImage, imagePath);
            }
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * 根据选择的位置 改变描点
     */
    private class AdvertPointAdapter extends BaseAdapter {

        /**
         * Index of the highlighted dot, moved by onPageSelected through setSelection.
         */
        private int selection = 0;//选择的下标位置
        private int count = 0;//数量

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled dot views keep their ImageView in the tag through ViewHolder, so each row
            // is inflated only once.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_item_advert_point, null);
                holder = new ViewHolder();
                holder.ivPointImg = (ImageView) convertView.findViewById(R.id.ivPointImg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the dot whose position equals selection gets icon_break_node; every other dot
            // gets icon_break_end.
            holder.ivPointImg.setImageResource(selection == position ? R.mipmap.icon_break_node : R.mipmap.icon_break_end);
            return convertView;
        }

        /**
         * 设置选择的位置改变状态
         *
         * @param selection
         */
        public void setSelection(int selection) {
            // Redraws every dot so the old highlight is cleared along with the new one being set.
            this.selection = selection;
            notifyDataSetChanged();
        }

        public void setCount(int count) {
            this.count = count;
            notifyDataSetChanged();
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, and
     * every message is handled there.
     */
    private class ImageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // With fewer than two items, or while isStop is set, every message type is ignored,
            // including MSG_KEEP_SILENT.
            if (dataList == null || dataList.size() <= 1 || isStop.get()) {
                return;
            }
            // Each handled message first clears any queued advance. After this, MSG_UPDATE_IMAGE
            // and MSG_BREAK_SILENT each leave exactly one tick queued, and MSG_KEEP_SILENT leaves
            // none.
            if (handler.hasMessages(MSG_UPDATE_IMAGE)) {
                handler.removeMessages(MSG_UPDATE_IMAGE);
            }
            switch (msg.what) {
                case MSG_UPDATE_IMAGE:
                    // currentIndex is the page shown (onPageSelected keeps it in step with swipes);
                    // it is incremented first, and on reaching size it wraps to 0, so after the
                    // last page the pager animates back to the first one.
                    currentIndex++;
                    // With 3 items, moving on from index 2 gives 3, which equals the size, so the
                    // index wraps to 0.
                    if (currentIndex == dataList.size()) {
                        currentIndex = 0;
                    }
                    // The animated move triggers onPageSelected and then the idle callback, which
                    // calls startLoop; that replaces the tick queued on the next line, so the next
                    // delay is counted from when the animation settles.
                    viewPager.setCurrentItem(currentIndex, true);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, loopTime);
                    break;
                case MSG_KEEP_SILENT:
                    if (handler.hasMessages(MSG_UPDATE_IMAGE)) {
                        handler.removeMessages(MSG_UPDATE_IMAGE);
                    }
                    break;
                case MSG_BREAK_SILENT:
                    // Resumes rotation with one full loopTime wait before the next advance.
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, loopTime);
                    break;
            }
        }
    }

    /**
     * Holds the dot ImageView in each recycled grid cell's tag.
     */
    static class ViewHolder {
        ImageView ivPointImg;
    }

    /**
     * 监听事件
     */
    public interface IOnPageListener {


        /**
         * 加载图片
         *
         * @param ivAdvertImage banner图片
         * @param ivUrl         图片地址
         */
        void onPageImageLoad(ImageView ivAdvertImage, String ivUrl);


        /**
         * 设置默认背景图
         */
        int getDefaultBg();

        /**
         * 点击事件
         *
         * @param position 位置
         */
        void onPageClick(int position);
    }

    /**
     * 设置监听事件
     *
     * @param onPageListener
     */
    public void setOnPageListener(IOnPageListener onPageListener) {
        // This must be called before setDataList, which throws without a listener; instantiateItem
        // also uses it for the default image, clicks and loading.
        this.onPageListener = onPageListener;
    }

    /**
     * 手动处理下滑动事件冲突
     *
     * @param refreshLayout 下拉刷新布局
     */
    public void setIgnoreTouchView(SwipeRefreshLayout refreshLayout) {
        // Installs this view as the pager's touch listener, replacing any earlier one.
        // refreshLayout must be non-null, because onTouch calls it on every move, up and cancel.
        this.refreshLayout = refreshLayout;
        viewPager.setOnTouchListener(this);
    }

    /**
     * 监听viewPager
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // During a move the refresh layout is disabled so a vertical pull-to-refresh cannot take
        // over a horizontal swipe. Up and cancel turn it back on, and a down event changes
        // nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                refreshLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshLayout.setEnabled(true);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still receives it and handles
        // paging normally.
        return false;
    }

}
