/*
 * Plain data holder for a version's url, force flag, code, name and info.
 */
package belbetor.car.wash.model

data class VersionBean(
        val url: String,
        val force: Int,
        val versionCode: Int,
        val versionName: String,
        val info: String

)
