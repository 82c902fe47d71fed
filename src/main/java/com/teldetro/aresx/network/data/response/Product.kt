package com.teldetro.aresx.network.data.response

/**
 * An entry of the init meta's products; the app reads none of its fields.
 */
class Product
