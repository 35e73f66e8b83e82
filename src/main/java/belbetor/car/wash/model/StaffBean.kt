package belbetor.car.wash.model

import java.io.Serializable

/**
 * 门店人员信息
 */
data class StaffBean (
    val ID : Int,
    val nickName : String,
    val userName : String,
    val remark : String,
    val authority : String
) : Serializable
