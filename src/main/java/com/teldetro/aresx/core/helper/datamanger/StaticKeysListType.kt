/*
 * Gson TypeToken that captures HashMap<String, String>, so JSON decodes into that exact map type.
 */
package com.teldetro.aresx.core.helper.datamanger

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class StaticKeysListType : TypeToken<HashMap<String, String>>()
