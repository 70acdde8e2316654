/*
 * Retrofit call that fetches version.xml relative to the base URL and returns it as VersionInfo.
 */
package com.hikvision.hikconnect.localmgt.about.update;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface UpdateApiService {

    @GET("version.xml")
    Observable<VersionInfo> getVersionInfo();
}
