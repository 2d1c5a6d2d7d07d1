package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Map SDK's GeoCoder. There is no geocoding service here: a request is
 * answered, on the main thread as the SDK does, from a small table of place names with their
 * public coordinates (the areas that the backend stand-in's address picker offers and the places
 * of its seeded orders): the location of the longest name found in the address (of equal names,
 * the last one, the most precise in a Chinese address), else in the city; RESULT_NOT_FOUND when
 * neither names a place of the table.
 */
public class GeoCoder {
    private static final Object[][] PLACES = {
            {"北京市", 39.9042, 116.4074}, {"东城区", 39.9288, 116.4164}, {"西城区", 39.9123, 116.3658},
            {"东华门街道", 39.9166, 116.4031}, {"上海市", 31.2304, 121.4737}, {"黄浦区", 31.2317, 121.4856},
            {"浙江省", 30.2674, 120.1528}, {"杭州市", 30.2741, 120.1551}, {"上城区", 30.2425, 120.1693},
            {"西湖区", 30.2733, 120.1302}, {"萧山区", 30.1838, 120.2645}, {"宁波市", 29.8683, 121.5440},
            {"江北区", 29.8868, 121.5552}, {"温州市", 27.9943, 120.6993}, {"鹿城区", 28.0150, 120.6551},
            {"湖州市", 30.8930, 120.0868}, {"吴兴区", 30.8567, 120.1852},
    };

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        OnGetGeoCoderResultListener target = listener;
        LatLng found = locate(option.address);
        LatLng location = found != null ? found : locate(option.city);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                GeoCodeResult result = new GeoCodeResult();
                result.location = location;
                result.error = location != null ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
                target.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /** The location of the longest (then last) place name in text, or null */
    private static LatLng locate(String text) {
        Object[] best = null;
        int bestAt = -1;
        for (Object[] place : PLACES) {
            String name = (String) place[0];
            int at = text == null ? -1 : text.lastIndexOf(name);
            if (at >= 0 && (best == null || name.length() > ((String) best[0]).length()
                    || name.length() == ((String) best[0]).length() && at > bestAt)) {
                best = place;
                bestAt = at;
            }
        }
        return best == null ? null : new LatLng((Double) best[1], (Double) best[2]);
    }

    public void destroy() {
        listener = null;
    }
}
