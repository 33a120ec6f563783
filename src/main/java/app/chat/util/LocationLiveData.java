package app.chat.util;

import androidx.lifecycle.LiveData;

import app.model.LocationInfo;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.milavia.coverface.MainApplication;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 定位功能
 */
public class LocationLiveData extends LiveData<LocationInfo> {

    public final LocationClientHolder holder;
    public AtomicBoolean started = new AtomicBoolean(false);

    public LocationLiveData(LocationClientHolder holder) {
        this.holder = holder;
    }

    // lets the location listener publish a successful result
    public static void publishLocation(LocationLiveData liveData, LocationInfo value) {
        liveData.postValue(value);
    }

    // lets the location listener publish a failed result
    public static void publishFailure(LocationLiveData liveData, LocationInfo value) {
        liveData.postValue(value);
    }

    // builds and starts the location client the first time this is called, and restarts it later
    @Override
    public void onActive() {
        // started is never reset, so the client is built only once. After onInactive() stops it, a later
        // call starts it again.
        if (started.compareAndSet(false, true)) {
            holder.client = new AMapLocationClient(MainApplication.appContext);

            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 1000 * 180 = 180000 ms, so a new fix arrives every 3 minutes.
            option.setInterval(1000 * 180);
            option.setLocationCacheEnable(false);
            // 设置网络请求超时时间
            option.setHttpTimeOut(60 * 1000);
            option.setOnceLocationLatest(true);
            option.setNeedAddress(true);
            option.setMockEnable(false);
            holder.client.setLocationOption(option);
            // The listener publishes both successes and failures back into this LiveData.
            holder.client.setLocationListener(new LocationCallback(this));
            holder.client.startLocation();
        } else if (holder.client != null) {
            holder.client.startLocation();
        }
    }

    // stops the location client if one was created
    @Override
    public void onInactive() {
        if (holder.client != null) {
            holder.client.stopLocation();
        }
    }

}
