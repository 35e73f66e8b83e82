package belbetor.car.wash.ui

import android.widget.TextView
import belbetor.car.wash.databinding.IncludeHeaderBinding

// The screens name the header's title and right button differently; all share include_header.
val IncludeHeaderBinding.title: TextView get() = headerTitle
val IncludeHeaderBinding.tvTitle: TextView get() = headerTitle
val IncludeHeaderBinding.titleText: TextView get() = headerTitle
val IncludeHeaderBinding.rightText: TextView get() = rightBtn
val IncludeHeaderBinding.tvRight: TextView get() = rightBtn
val IncludeHeaderBinding.actionText: TextView get() = rightBtn
