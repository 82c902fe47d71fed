package com.teldetro.aresx.network.data.response

/**
 * An entry of the init meta's ad_placements; the app reads none of its fields.
 */
class AdPlatform
