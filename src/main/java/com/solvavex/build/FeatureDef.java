/*
 * Ties each flag constant to a fixed string key that callers read through get(). The private
 * constructor stores the literal written beside each constant. The field is never written again,
 * and get() hands that string back unchanged. So the literal in each entry is the whole mapping,
 * and the constant's own name plays no part in it. Nothing in this enum reads a configured value;
 * callers pass the key from get() to whatever looks the value up.
 */
package com.solvavex.build;

/**
 * Feature flags, each mapped to the key it is looked up by in the remote configuration.
 */
public enum FeatureDef 
{
	/**
	 * Constants are built in declaration order when the enum class initializes, so this one has
	 * ordinal 0 and each entry below takes the next number; inserting or reordering entries shifts
	 * ordinal() and values() order for everything after it.
	 */
	FT_ENABLE_DOLPHIN_SALE_PACKAGE		( "dolphinSalePackage" ),	
	FT_ENABLE_NATIVE_SALE_BUTTON		( "nativeSaleButtonEnable" ),
	FT_ENABLE_CHURNING_OFFER			( "churningOffer" ),
	FT_ENABLE_NATIVE_FEEDBACK_MODAL		( "nativeFeedbackModal" ),
	FT_FACEBOOK_DATA_SYNC_UPLOAD		( "syncDataOnServerV2" ),
	FT_FACEBOOK_DATA_SYNC_DOWNLOAD		( "syncDataOnDeviceV2" ),
	FT_OFFER_UPSELL						( "upSellOffer" ),
	FT_OFFER_ZERO_M						( "zeroMagicOffer" ),
	/**
	 * The key need not echo the constant name: name() yields FT_PARSE here while get() yields
	 * parseIntegration, so renaming a constant leaves its lookup untouched, and editing the
	 * literal changes what is looked up.
	 */
	FT_PARSE							( "parseIntegration" ),
	
	/**
	 * Each entry is a single shared instance, so flags compare with == and can serve as keys of an
	 * EnumMap or members of an EnumSet without any extra equality logic.
	 */
	FT_LEADERBOARD						( "parseLeaderboard2" ),
	FT_STATISTICS						( "parseStatistics" ),
    FT_LEADERBOAR_API					( "leaderboardApi" ),
	FT_LEADERBOARD_WEEK_PRE_RESET_NOTIFICATIONS( "leaderboardApiPreResetNotifications" ),
	FT_LEADERBOARD_WEEK_RESET_NOTIFICATION( "leaderboardApiResetNotification" ),
	FT_LEADERBOARD_REWARD				( "leaderboardReward" ),
	FT_LEADERBOARD_LOCAL_WINS			( "leaderboardLocalWins" ),
	FT_LEADERBOARD_WEEK_RESET			( "leaderboardWeekReset" ),
	
    
    FT_PARSE_SEND_ON_TW					( "parseSendScoreOnTW" ),
	FT_ADWORDS_TRACKING					( "adwordsTracking" ),
		
	FT_UI_TABLET						( "uiTablet" ),		
	
	FT_FREE_MAGIC_DISPERSED				( "freeMagicDispersed" ),
	FT_ORIENTATION_CHANGE				( "orientationChange" ),
	FT_ORIENTATION_CHANGE_OVERRIDE		( "orientationChangeOverride" ),									
	
	/**
	 * Keys mix camelCase and snake_case spellings, and get() returns them exactly as written, so
	 * any lookup that matches on keys must use the same case and underscores.
	 */
	FT_VIDEO_VUNGLE						( "video_svungle" ),									
	FT_VIDEO_ADCOLONY					( "video_adcolony" ),									
	FT_VIDEO_ADMOB						( "video_admob" ),									
	FT_BANNER_ADMOB						( "banner_admob" ),									
	FT_BANNER_FAN						( "banner_fan" ),									
	
	FT_BANNER_APPLOVIN					( "banner_applovin" ),									
	FT_INTERSTITIAL_ADMOB				( "interstitial_admob" ),									
	FT_INTERSTITIAL_FAN					( "interstitial_applovin" ),									
	FT_INTERSTITIAL_CHARTBOOST			( "interstitial_chartboost" ),									
	FT_STORE_AI_PAUSE_SIMULATION		( "ai_pause_simulation" ),									
	FT_STORE_PAUSE						( "store_pause" ),

	FT_NAVIGATION_INVITE_ON_WIN				("inviteFriendsOnTourneyWin"),
	FT_NAVIGATION_INVITE_ON_LOSE			("inviteFriendsOnTourneyLose"),
	FT_INVITE_FRIENDS						("inviteFriends"),
	FT_INVITE_FRIENDS_REWARD				("inviteFriendsReward"),
	FT_INVITE_FRIENDS_COOLDOWN_ON_INVITE	("inviteFriendsCooldownOnInvite"),
	
	FT_EVO_DRAWER						("evoDrawer"),
	FT_APPSEE							("appsee"),
	FT_CARDS_PACK_TABLET				("cardsPackTablet"),
	FT_UPDATE_BLOCK						("updateBlocking"),
    FT_AI_PLAY_TIME_BOOST               ("aiPlayTimeBoost"),
    FT_SWRVE							("swrveIntegration"),
    FT_NEWRELIC							("newRelicIntegration"),
    FT_GAME_RUNNING_IN_BACKGROUND		("gameRunningInBackground"),

    FT_NAGGING_CDN_CONTROL				("cdnAutoUpdate"),
    FT_NAGGING_STORE_CHECK				("storeBasedNagging"),
    FT_NAGGING_DISPLAY_ENDGAME			("displayNaggingOnEndGame"),
    FT_CDN_CONTROL						("cdnControl"),
    FT_SOUNDS							("sounds_v2"),
    
    FT_IXTY								("ixty"),
    FT_KOCHAVA							("kochava"),
    FT_FIKSU							("fiksu"),
    
    FT_TUNE								("tuneTracking"),
    
    FT_CDN_AVATAR_ONTHEFLY				( "avatarsRecycle" ),
    FT_CDN_AVATAR_EXCLUSIVE				( "avatarCdnExclusive" ),
    
    FT_INTERSTITIAL_APPLOVIN 			( "sdkAppLovinInterstitial"),
    FT_SDK_APPLOVIN_VIDEO				( "sdkAppLovinVideo" ),
    
    FT_THEME_MANAGER					( "themeManager" ),
    FT_THEME_HALLOWEEN					( "halloweenTheme" ),
    
    FT_XPROMO_S3A_COHORT				( "xPromoS3ACohort"  ),
    FT_XPROMO_S3A_NON_PAYERS			( "xPromoS3ANonPayers"  ),
    FT_XPROMO_S3A_PAYERS				( "xPromoS3APayers"  ),
    FT_XPROMO_ALWAYS					( "xPromoAlways" ),
    FT_XPROMO_S3A_COHORT_SELECT_DAU		( "xPromoS3ACohortSelectionDAU" ),
    
    FT_GROWMOBILE						( "growMobile"  ),
    
	/**
	 * Suffixes such as _v2 are part of the key string itself, not something get() adds.
	 */
	FT_STATS_LOCAL						( "statsLocal_v2" ),
	FT_STATS_SEND_TOURNEY_WIN			( "statsSendTourneyWin_v2" ),
	FT_STATS_SEND_WIN					( "statsSendWin_v2" ),
	FT_STATS_SEND_ANY					( "statsSendAny_v2" ),
	FT_STATS_SEND_RESULTS_ONLY_ON_TOURNEY_END( "statsSendOnlyOnTourneyEnd_v2" ),
	FT_STATS_SEND_EMPTY_ON_FB_LOGIN		( "statsSendEmptyResultsOnFbLogIn_v2" ),
	
	FT_ANIM_TOURNEY_TREE				( "animTourneyTree" ),
	    
    FT_GUI_TOURNEY_TREE_FLAG			( "guiTourneyTreeFlag" ),
    FT_GUI_PENDING_FRAGMENT_DURING_PAUSED( "guiPendingFragmentTransitionDuringPaused" ),
    FT_GUI_ROUNDED_AVATAR				( "guiRoundedAvatar" ),
    
    FT_FEEDBACK_FLOW					( "feedbackFlow" ),
    
    FT_ANIM_FOUNDATION_SLOW				( "animFoundationSlow" ),
    FT_ANIM_CARD_SPEED_DYNAMIC			( "animCardSpeedDynamic" ),
    FT_AI_INITIAL_ESTIMATION			( "aiInitialEstimation" ),
    FT_TEST_SELECTION					( "testSelectionAlgo" ),
    
    FT_COOLDOWN_ON_PROCESS_KILL			( "cooldownOnProcessKill" ),
    FT_COOLDOWN_OFF_IN_FTUE				( "cooldownOffInFtue" ),
        
    FT_SALE_CHECK_RESOURCE				( "saleCheckResource" ),
    FT_SALE_CLEAN_UP					( "saleCleanUp" ),
    
    FT_ID_USE_GOOGLE_ADVERTISING		( "idUseGoogleAdvertisingId" ),
    
    FT_GCM								( "gcmIntegration" ),
    FT_QA_DEVICE						( "qaDevice" ),

    FT_FB_OG_STORY						( "openGraphStory" ),
    FT_FB_OG_STORY_EXPLICIT_FLOW		( "openGraphStoryExplicitFlow" ),
    FT_FB_OG_STORY_IMPLICIT_FLOW		( "openGraphStoryImplicitFlow" ),
    FT_FB_LOCATION						( "fbLocation" ),
    FT_SYNC_COUNTRY_ID					( "apiSyncCountryId" ),
    FT_NAVIGATION_START_TOURNEY_AFTER_TUTORIAL ( "navigationStartTourneyAfterTutorial" ),
    FT_NAVIGATION_MANAGER				( "navigationManager" ),
    FT_NAVIGATION_SHARE_SCREEN			( "navigationShareScreen" ),
    
    FT_FTUE_TOURNEY_WIN_BASED			( "tourneyWonBasedFtue" ),
    FT_NOTIFICATION_SEVEN_DAYS			( "notificationSevenDays" ),
    FT_NOTIFICATION_INACTIVE_USER		( "notificationInactiveUser" ),
    FT_ENGAGED_NON_PAYER_OFFER			( "engagedNonPayerOffer" ),
    FT_ECHO_TOURNEY_WINS				( "echoTourneyWins" ),
    
    FT_BANNER_ADS_AVAILABLE_DURING_NP_SALE			( "adsAvailableDuringNonPayerSale" ),
    FT_INTERSTITIAL_ADS_AVAILABLE_FOR_PAYERS		( "interstitialAdsAvailableForPayers" ),
    
    FT_NOTIFICATION_SALE				("notificationSale"),
    FT_STATISTICS_LOCAL_STATS		    ("statisticsSumWithLocal"),
    FT_MH_ANALYTICS						("mhAnalytics"),

    FT_GUI_WIN_SHARE_HEADER				("guiWinShareHeader"),
    FT_GUI_WIN_SHARE_ROUND_CORNERS		("guiWinShareRoundImage"),

    FT_STORE_BUY_INTENTION				( "storeBuyIntention" ),
	FT_FACEBOOK_APP_EVENTS				( "facebookAppEvents" ),
	FT_SHUFFLE_FROM_FILE				( "shuffleFromFile" ),
	
	FT_FACEBOOK_APP_INVITE_BETA			( "facebookAppInviteBeta" ),
	
	FT_WORLD_TOUR						( "worldTour" ), 
	FT_WORLD_TOUR_FACEBOOK_LOGIN_MANDATORY( "worldTourFacebookLoginMandatory"	),
	FT_WORLD_TOUR_AUTO_LOGIN				( "worldTourFacebookAutoLogin"   	),
	FT_WORLD_TOUR_LOCAL_SLICES			( "worldTourLocalSlices"   			), 
	FT_WORLD_TOUR_LOCALE_EN_ONLY		( "worldTourLocaleEnOnly"   		),
	FT_WORLD_TOUR_COMING_SOON			( "worldTourComingSoon"   			), 
	FT_BTN_CLOSE_COOLDOWN				( "btnCloseCooldown"   				),
	FT_WORLD_TOUR_GENERATED_OPPONENT	( "worldTourGeneratedOpponent"   	),
	FT_WORLD_TOUR_PLAYED_BEFORE			( "worldTourAvailableForPreviousPlay"   	),
	
	FT_OG_STORY_INVITE           		( "ogStoryInvite" ),
	FT_OG_STORY_INVITE_REWARD           ( "ogStoryInviteReward" ),
	FT_OG_STORY_LEADERBOARD_LOSE        ( "ogStoryLeaderboardLose" ),
	FT_OG_STORY_LEADERBOARD_WIN        	( "ogStoryLeaderboardWin" ),
	FT_OG_STORY_TOURNEY_LOSE            ( "ogStoryTourneyLose" ),
	FT_OG_STORY_TOURNEY_WIN             ( "ogStoryTourneyWin" ),
	
	FT_ADS_BETWEEN_ROUNDS				( "adsBetweenRounds" ),
	FT_XPROMO_BETWEEN_ROUNDS			( "adsBetweenRounds" ),
	
	FT_FTUE_UNLOCK_HINT					( "ftueUnlockHint" ), 
	FT_FTUE_UNLOCK_MAGIC				( "ftueUnlockMagic" ),
	FT_FTUE_UNLOCK_UNDO					( "ftueUnlockUndo" ),
	FT_FTUE_UNLOCK_MAGNET				( "ftueUnlockMagnet" ),
	
	FT_PLAY_GAMES						( "playGames" ),
	
	FT_ORIENTATION_IN_GAME				( "orientationChangeInGame"	),
	
	FT_MONITOR_ADS_LOADING_DEBUG        ( "monitorAdsLoading" ),
	
	FT_MH_CROSS_PROMO( "mhCrossPromo"	),
/**
 * This semicolon ends the constant list; the comma after the last entry is legal Java and adds no
 * extra constant, and the constructor, field and method below are shared by every constant.
 */
;
	/**
	 * Every constant passes its key through here, and nothing else assigns key, so each key is
	 * fixed for the life of the process.
	 */
	private FeatureDef( String key ) {
		this.key = key;
	}
	
	/**
	 * The null initializer runs before the constructor body for each constant, so it is
	 * immediately replaced by the key passed in; get() could only see null here if a constant
	 * passed null.
	 */
	private String key = null;
	
	/**
	 * Returns the stored key, or an empty string when the key is null, so callers never receive
	 * null; since every shown constant passes a non-null literal, the result is that literal, e.g.
	 * FT_SOUNDS.get() gives sounds_v2 while FT_SOUNDS.name() gives FT_SOUNDS.
	 */
	public String get()
	{
		return key != null ? key : "";
	}
}
