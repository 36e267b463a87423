/*
 * Describes where a worker's run has reached, keyed by UUID: every case carries its output Data,
 * and only Update also carries the progress Data reported while running.
 */
package sns.media.uploader

import androidx.work.Data
import java.util.UUID

sealed class CompletionProgress {

  abstract val id: UUID
  abstract val outputData: Data

  data class Update(
    override val id: UUID,
    override val outputData: Data,
    val progress: Data,
  ) : CompletionProgress()

  data class Success(
    override val id: UUID,
    override val outputData: Data,
  ) : CompletionProgress()

  data class Error(
    override val id: UUID,
    override val outputData: Data,
  ) : CompletionProgress()
}
