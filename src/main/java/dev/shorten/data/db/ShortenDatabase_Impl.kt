/*
 * Supplies the concrete database behind ShortenDatabase: each DAO is built lazily from this
 * instance, an invalidation tracker watches the two tables, and opening is delegated to
 * ShortenDatabaseOpenDelegate. No auto-migrations, auto-migration specs or type converters are
 * declared.
 */
package dev.shorten.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import db.AttributionDao
import storage.AttributionDao_Impl
import db.EpisodeDao
import storage.EpisodeDao_Impl
import db.ShortenDatabaseOpenDelegate

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ShortenDatabase_Impl : ShortenDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so the first episodeDao() call builds one
   * EpisodeDao_Impl and every later call, from any thread, gets that same instance.
   */
  private val episodeDaoLazy =
      lazy {
        EpisodeDao_Impl(this)
      }

  private val attributionDaoLazy =
      lazy {
        AttributionDao_Impl(this)
      }

  /**
   * Both the shadow-table map and the view map are empty, so only direct changes to the two named
   * tables are tracked.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "downloaded_episodes", "appsflyer_attribution")
  }

  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    return ShortenDatabaseOpenDelegate(this)
  }

  /**
   * An empty set means Room needs no AutoMigrationSpec instances when building.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _result: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _result
  }

  /**
   * No auto-migrations are returned, so nothing here moves an older schema to version 2.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _migrations: MutableList<Migration> = mutableListOf()
    return _migrations
  }

  /**
   * Each DAO is mapped to an empty list, so neither one needs a type converter.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _map: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _map[EpisodeDao::class] = emptyList()
    _map[AttributionDao::class] = emptyList()
    return _map
  }

  public override fun episodeDao(): EpisodeDao = episodeDaoLazy.value

  public override fun attributionDao(): AttributionDao = attributionDaoLazy.value
}
