/*
 * Loads a banner ad into a container from the activity's layout and makes the container visible
 * once the ad arrives. The container is looked up once and cached. Each loadBanner call creates a
 * new AdUnionBanner, whose listener attaches the loaded view.
 */
package org.cocos2dx.javascript.SDK.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.listener.OnAuBannerAdListener;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.SDK.app.AppContext;

/**
 * Banner 相关接口使用类, 负责 Banner 广告的请求, 内部使用 {@link AdUnionBanner} 对象
 */
public class BannerAd {
    /**
     * Cached on the first load. It comes from AppContext.activity's current layout, which must
     * contain banner_container so this is non-null when a banner loads.
     */
    private static RelativeLayout bannerContainer;
    /**
     * 加载 Banner 广告，加载成功后将广告加入预定义的容器并显示容器。
     */
    public static void loadBanner() {
        if (bannerContainer == null) {
            // 预定义的 Banner 容器
            bannerContainer = AppContext.activity.findViewById(R.id.banner_container);
        }

        new AdUnionBanner(AppContext.activity, "YOUR_BANNER_AD_ID", new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View view) {
                //将bannerView添加到容器中
                Log.e("4399", "banner加载成功: ");
                // A view can have only one parent, and addView throws IllegalStateException if the
                // view is still attached elsewhere, so it is detached first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                bannerContainer.addView(view);
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerFailed(String s) {
                Log.e("4399", "banner加载失败: " + s);
            }

            @Override
            public void onBannerClicked() {
                Log.i("AD_DEMO", "广告被点击");
            }

            @Override
            public void onBannerClosed() {
                Log.i("AD_DEMO", "广告被关闭");
            }
        });

    }

}
