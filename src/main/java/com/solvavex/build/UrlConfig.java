/*
 * Holds a live and a dev URL for each endpoint constant plus a Version that starts as Release;
 * each shown constant uses the two-argument constructor, so each keeps that default.
 */
package com.solvavex.build;

public enum UrlConfig
{
	CDN_CONFIG				( "https://cdn.example/release-1/static/mobile/control/android/",
							  "http://staging-cdn.example/control/android/"	),
	
	CDN_SALES				( "https://cdn.example/release-1/static/mobile/sales/android/",
			  				  "http://staging-cdn.example/sales/android/"	),
	
	CDN_AVATAR				( "https://cdn.example/release-1/static/mobile/avatars/android/",
			  				  "http://staging-cdn.example/avatars/android/"	),
	
	CDN_WT_ARCHIVE			( "https://cdn.example/release-1/static/mobile/worldtour/",
			  				  "http://staging-cdn.example/"	),
	
	CDN_SHUFFLE				( "https://cdn.example/release-1/static/mobile/shuffle/android/",
			  				  "http://staging-cdn.example/shuffle/android/"	),
	
	/**
	 * This base ends without a slash while GAME_API_VX ends with one, so callers joining a path
	 * must add the separator for this one but not for GAME_API_VX.
	 */
	GAME_API				( "https://api.example/api",
			  				  "http://dev-api.example/api"	),
	
	GAME_API_VX				( "https://api.example/api/v1/",
							  "http://dev-api.example/api/v1/"	),
	
	OG_STORY_FLOW			( "https://api.example/og-story-version/",
							  "http://dev-api.example/og-story-version/"	),
	
	ANALYTICS				( "http://logs.example/tracking-ko-android.json",
							  "http://staging-stats.example/tracking-ko-android.json"	),
	; 
	
	enum Version {
		Release, Debug;
		
		/**
		 * equals on an enum compares identity, so this is true only for the Debug constant.
		 */
		public boolean isDebug() {
			return equals( Debug );
		}
	}
	
	Version version = Version.Release;
	
	String live;
	String dev;
	
	private UrlConfig( String live, String dev )
	{
		this.live = live;
		this.dev = dev;
	}
	
	/**
	 * Only this constructor can set version to something other than Release.
	 */
	private UrlConfig( String live, String dev, Version version )
	{
		this.live = live;
		this.dev = dev;
		this.version = version;
	}
	
	// The live URL is returned for every version.
	public String get()
	{
		if ( version.isDebug() ) {
		
		}
		
		return live;
	}
}
