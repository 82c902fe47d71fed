/*
 * Declares the backend HTTP API as a Retrofit interface of suspend functions, one per endpoint.
 * Paths are relative and resolve against the base URL the Retrofit instance is built with. Most
 * calls return an ApiResponse wrapper; the purchase calls return SimpleResponse and the push-token
 * call returns a raw Response. List endpoints share a per_page and page query pair for paging.
 */
package dev.shorten.data.source.remote

import app.billing.AppsFlyerAttributionDataResponse
import app.model.ApiResponse
import app.model.BackendPaywall
import app.model.BonusMissionsResponse
import app.model.ClaimResponse
import app.model.ComingSoonSeriesRemote
import app.model.DubbedLanguageItem
import app.model.DubbingLanguageResponse
import app.model.GainCoin
import app.model.HelpItem
import app.model.InviteCodeResponse
import app.model.InviteStatsResponse
import app.model.Profile
import app.model.SearchResponse
import app.model.Series
import app.model.SeriesDetail
import app.model.SeriesForYou
import app.model.SeriesSaleImages
import app.model.SimpleResponse
import app.model.SocialLogoutResponse
import app.model.SuggestionResponse
import app.model.User
import app.model.VideoUrl
import app.model.YMLResponse
import app.model2.Category
import app.model3.SeasonInfo
import data.model.request.AddEpisodeToHistoryRequest
import data.model.request.AppsflyerAttributionRequest
import data.model.request.BindRequest
import data.model.request.ClaimRequest
import data.model.request.DeleteProfileRequest
import data.model.request.DubbingLanguageRequest
import data.model.request.EmailLoginRequest
import data.model.request.GainCoinRequest
import data.model.request.OtpCodeRequest
import data.model.request.PurchaseConfirmationRequest
import data.model.request.RedeemInviteCodeRequest
import data.model.request.ReferralsRequest
import data.model.request.SavePushTokenRequest
import request.SetLanguageRequest
import data.model.request.SocialLoginRequest
import data.model.request.SocialLogoutRequest
import data.model.request.UpdateProfileRequest
import data.model.request.VideoUrlRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ShortenService {

    /**
     * Request bodies here and below are serialized by the converter the Retrofit instance uses.
     */
    @POST("otp-code")
    suspend fun otpCode(
        @Body request: OtpCodeRequest
    ): ApiResponse<User>

    /**
     * The wrapped User is nullable, so a successful response may carry no user and callers must
     * handle that.
     */
    @POST("email")
    suspend fun emailLogin(
        @Body request: EmailLoginRequest
    ): ApiResponse<User?>

    @POST("social-login")
    suspend fun socialLogin(
        @Body request: SocialLoginRequest
    ): ApiResponse<User>

    @HTTP(method = "DELETE", path = "profile", hasBody = true)
    suspend fun deleteProfile(@Body request: DeleteProfileRequest): ApiResponse<Any>

    @GET("v2/series/dubbed-languages")
    suspend fun getDubbedLanguages(): ApiResponse<List<DubbedLanguageItem>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null code sends only
     * per_page and page.
     */
    @GET("v2/series/dubbed")
    suspend fun getSeriesDubbed(
        @Query("code") code: String?,
        @Query("per_page") perPage: Int,
        @Query("page") page: Int,
    ): ApiResponse<List<Series>>

    @PUT("dubbing-language")
    suspend fun setDubbingLanguage(@Body dubbingLanguageRequest: DubbingLanguageRequest): ApiResponse<DubbingLanguageResponse>


    @PUT("language")
    suspend fun setLanguage(
        @Body request: SetLanguageRequest
    ): ApiResponse<Any>

    @GET("suggestions")
    suspend fun getSuggestions(): ApiResponse<List<SuggestionResponse>>

    @GET("profile")
    suspend fun getProfile(): ApiResponse<Profile>

    @PUT("profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): ApiResponse<Any>

    @GET("v2/series/categories")
    suspend fun categories(): ApiResponse<List<Category>>

    /**
     * Paging is passed as query parameters: perPage = 20, page = 2 requests
     * v2/series/trending?per_page=20&page=2.
     */
    @GET("v2/series/trending")
    suspend fun getSeriesTrending(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("explore")
    suspend fun getExplore(): ApiResponse<List<SeriesForYou>>

    @GET("v2/series/editors")
    suspend fun getSeriesEditorPicks(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/releases")
    suspend fun getSeriesRelease(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/exclusive")
    suspend fun getSeriesExclusive(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/most-watched")
    suspend fun getSeriesMostWatched(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/most-listed")
    suspend fun getSeriesMostListed(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/new-season")
    suspend fun getSeriesNewSeason(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/most-searched")
    suspend fun getSeriesMostSearched(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/slides")
    suspend fun getSeriesSlides(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("series/coming-soon")
    suspend fun getComingSoon(): ApiResponse<List<ComingSoonSeriesRemote>>

    /**
     * Takes no query, so the response does not depend on any search text sent from here.
     */
    @GET("v2/series/search")
    suspend fun search(): ApiResponse<SearchResponse>

    @GET("v2/series/continue-watching")
    suspend fun getSeriesContinueWatching(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    /**
     * Retrofit URL-encodes the slug by default before placing it in the path.
     */
    @GET("v2/series/{slug}")
    suspend fun getSeriesDetail(
        @Path("slug") slug: String
    ): ApiResponse<SeriesDetail>

    @GET("v2/series/{slug}/images")
    suspend fun getSeriesSaleImages(
        @Path("slug") slug: String
    ): ApiResponse<SeriesSaleImages>

    /**
     * Same endpoint name as the v2 call below but under series/, and it returns a plain Series
     * list rather than a YMLResponse.
     */
    @GET("series/you-might-like")
    suspend fun getSeriesYouMightLike(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("v2/series/you-might-like")
    suspend fun getSeriesYouMightLikeV2(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<YMLResponse>

    /**
     * Paged counterpart of the v2 call above, returning plain Series items.
     */
    @GET("v2/series/you-might-like-pagination")
    suspend fun getSeriesYouMightLikePaginationV2(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    /**
     * Shares request and response types with getVideoToken; only the endpoint path differs.
     */
    @POST("videos/tokens")
    suspend fun getVideoUrl(@Body request: VideoUrlRequest): ApiResponse<List<VideoUrl>>

    @POST("videos/access-tokens")
    suspend fun getVideoToken(@Body request: VideoUrlRequest): ApiResponse<List<VideoUrl>>

    /**
     * Returns SimpleResponse rather than the ApiResponse wrapper, so callers read its fields
     * directly.
     */
    @POST("purchase/checkPurchase")
    suspend fun confirmPurchase(@Body request: PurchaseConfirmationRequest): SimpleResponse

    @POST("purchase/restore")
    suspend fun restoreProduct(): SimpleResponse

    @GET("mission/list")
    suspend fun getMissionList(): ApiResponse<BonusMissionsResponse>

    @POST("mission/bind")
    suspend fun missionBind(@Body request: BindRequest): ApiResponse<Any>

    @POST("mission/claim")
    suspend fun missionClaim(@Body request: ClaimRequest): ApiResponse<ClaimResponse>

    @GET("faqs")
    suspend fun getFaq(@Query("platform") platform: String): ApiResponse<List<HelpItem>>

    @POST("social-logout")
    suspend fun socialLogout(@Body request: SocialLogoutRequest): ApiResponse<SocialLogoutResponse>

    @POST("coin/gain")
    suspend fun gainCoin(@Body gainCoinRequest: GainCoinRequest): ApiResponse<GainCoin>

    /**
     * POST with both ids in the path and no body.
     */
    @POST("series/{series_id}/episode/{episode_id}")
    suspend fun payEpisode(
        @Path("series_id") seriesId: String,
        @Path("episode_id") episodeId: String
    ): ApiResponse<Any>

    @GET("invitation/code")
    suspend fun getInviteCode(): ApiResponse<InviteCodeResponse>

    @POST("v2/referrals")
    suspend fun sendReferralsData(@Body request: ReferralsRequest): ApiResponse<Any>

    @POST("invitation/use-code")
    suspend fun redeemInviteCode(@Body request: RedeemInviteCodeRequest): ApiResponse<Any>

    @POST("appsflyer/attribution")
    suspend fun sendAppsflyerAttributionData(@Body request: AppsflyerAttributionRequest): ApiResponse<AppsFlyerAttributionDataResponse>

    /**
     * The platform query is fixed in the path, so every call sends platform=Android.
     */
    @GET("paywall/data?platform=Android")
    suspend fun getPaywall(): ApiResponse<BackendPaywall>

    /**
     * Separate path from paywall/data, and the payload is a bare String.
     */
    @GET("paywall")
    suspend fun getPaywallType(): ApiResponse<String>

    @GET("series/histories")
    suspend fun getHistory(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    @GET("series/favorite")
    suspend fun getFavorites(
        @Query("per_page") perPage: Int,
        @Query("page") page: Int
    ): ApiResponse<List<Series>>

    /**
     * Adding and removing a favorite use the same path and differ only by HTTP method.
     */
    @POST("series/favorite/{hash}")
    suspend fun addToFavorites(@Path("hash") seriesHash: String): ApiResponse<Any>

    @DELETE("series/favorite/{hash}")
    suspend fun deleteFromFavorites(@Path("hash") seriesHash: String): ApiResponse<Any>

    /**
     * Same path pattern as the favorite calls, under series/reminder.
     */
    @POST("series/reminder/{hash}")
    suspend fun addReminder(@Path("hash") seriesHash: String): ApiResponse<Any>

    @DELETE("series/reminder/{hash}")
    suspend fun removeReminder(@Path("hash") seriesHash: String): ApiResponse<Any>

    /**
     * GET on the v2 reminder path returns SeasonInfo, while the v2 POST and DELETE below change
     * reminder state.
     */
    @GET("v2/series/reminder")
    suspend fun getNewSeasonInfo(): ApiResponse<SeasonInfo>

    @GET("invitation/stats")
    suspend fun getInviteStats(): ApiResponse<InviteStatsResponse>

    @POST("v2/series/histories")
    suspend fun addEpisodeToHistory(
        @Body request: AddEpisodeToHistoryRequest
    ): ApiResponse<Any>

    /**
     * Because the return type is Response, a non-2xx status does not throw; callers must check
     * isSuccessful, while network failures still throw.
     */
    @PUT("devices/savepushtoken")
    suspend fun sendPushToken(@Body savePushTokenParam: SavePushTokenRequest): Response<Unit>

    /**
     * Both the series hash and the season hash are path segments, so neither may be empty.
     */
    @POST("v2/series/reminder/{hash}/{season_hash}")
    suspend fun addCynoRen(
        @Path("hash") seriesHash: String,
        @Path("season_hash") seasonHash: String
    ): ApiResponse<Any>

    /**
     * Takes only the series hash, unlike addCynoRen, and uses the v2 path rather than the series/
     * path of removeReminder.
     */
    @DELETE("v2/series/reminder/{hash}")
    suspend fun removeCynoRen(@Path("hash") seriesHash: String): ApiResponse<Any>
}
