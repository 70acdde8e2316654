/*
 * Sets up app-wide static state at start-up. App info, stored variables and the distribution
 * channel are read from the Context first, because later code reads them. Then the default
 * EventBus is installed with a generated subscriber index. Finally ARouter is given its route
 * groups before init is called.
 */
package com.hikvision.hikconnect;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.hikvision.hikconnect.sdk.channel.AppChannelManager;
import com.hikvision.hikconnect.sdk.data.variable.CommonVariables;
import com.hikvision.hikconnect.sdk.util.LocalInfo;
import com.hikvision.hikconnect.sdk.web.WebActivity;

import org.greenrobot.eventbus.EventBus;

public class MainApplication extends Application {
    private static final String WEB_PATH = "/main/common/web";

    @Override
    public void onCreate() {
        super.onCreate();
        LocalInfo.init(this);
        CommonVariables.init(this);
        AppChannelManager.INSTANCE.init(this);
        EventBus.builder().addIndex(new hcthermometryEventBusIndex()).installDefaultEventBus();
        // No route processor runs in this build, so ARouter's own routes and the app's are added here.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            // The group name must match the first path segment, so "/main/common/web" falls in
            // group "main". The lambda fills that group's map with an activity route to
            // WebActivity.
            LogisticsCenter.addRouteGroupDynamic("main", routes -> routes.put(WEB_PATH, RouteMeta.build(
                    RouteType.ACTIVITY, WebActivity.class, WEB_PATH, "main", null, -1, Integer.MIN_VALUE)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
