/*
 * Shows a popup built from the car image layout and hands out its image view so callers can set
 * the picture.
 */
package belbetor.car.wash.ui.custom

import android.content.Context
import android.widget.ImageView
import com.wakewelln.wash.R
import razerdp.basepopup.BasePopupWindow

class ImgPop(ctx: Context) : BasePopupWindow(ctx) {
    init {
        setContentView(R.layout.dialog_car_img)
    }

    val img: ImageView get() = findViewById<ImageView>(R.id.img)
}
