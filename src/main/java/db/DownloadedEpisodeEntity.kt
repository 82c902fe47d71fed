/*
 * Describes one downloaded episode stored as a row of downloaded_episodes, keyed by episodeHash;
 * nullable fields become nullable columns, and the open delegate's create and validation code must
 * list the same columns.
 */
package db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloaded_episodes")
data class DownloadedEpisodeEntity(
	@PrimaryKey val episodeHash: String,
	val seriesHash: String,
	val seriesSlug: String,
	val seriesTitle: String,
	val episodeNumber: Int,
	val seasonIndex: Int,
	val quality: String,
	val filePath: String,
	val fileSize: Long,
	val downloadedAt: Long,
	val duration: Int,
	val thumbnail: String?,
	val episodeThumbnail: String?,
	val hlsVideoId: String?,
	val playAuthToken: String?,
	val totalEpisodeCount: Int,
	val subtitlesJson: String?
)
