/*
 * Holds one device status snapshot as read-only values; every field is a string except csq,
 * alarming and version, which are integers.
 */
package belbetor.car.wash.model

data class DeviceStatusBean (
    val canWash:String,
    val csq:Int,
    val emergencyStop:String,
    val receiveTime:String,
    val rockerArm:String,
    val runStatus:String,
    val sensor:String,
    val status:String,
    val temperature:String,
    val licenseCamera: String,
    val washing: String,
    val alarming:Int,
    val alarmingInfo:String,
    val version:Int,
)
