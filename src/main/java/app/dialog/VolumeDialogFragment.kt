/*
 * Shows a music-volume slider in a title-less dialog pinned to the top-right of the screen.
 * onCreateView styles the window, inflates the layout, fetches the AudioManager, binds the views
 * and then sets up the slider, in that order, because setupSeekBar dereferences the manager and
 * the views with !!. The slider's range is the stream's maximum and it starts at the current
 * level. The new volume is written only when a drag ends, and the speaker icon is refreshed after
 * each write.
 */
package app.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui.binding.AudioSettingsDialogBinding
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.StyleIds

class VolumeDialogFragment : DialogFragment() {
    private var container: LinearLayout? = null
    private var seekBar: SeekBar? = null
    private var iconView: ImageView? = null

    private var audioManager: AudioManager? = null
    private var binding: AudioSettingsDialogBinding? = null

    private fun getSeekBar(): SeekBar? {
        return this.seekBar
    }

    private fun setupSeekBar() {
        seekBar!!.progressDrawable.setColorFilter(
            ContextCompat.getColor(requireContext(), ColorIds.colorAccent),
            PorterDuff.Mode.SRC_ATOP
        )
        // Slider steps map one-to-one to stream volume indices, so a stream whose maximum is 15
        // gives a slider range of 0..15.
        seekBar!!.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBar!!.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)

        updateVolumeIcon()

        seekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Passing flags 0 sets the level without showing the system volume panel, and the icon
            // is then recomputed from the stream itself.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                audioManager!!.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    getSeekBar()!!.progress,
                    0
                )
                updateVolumeIcon()
            }
        })
    }

    private fun bindViews() {
        container = binding?.volumeLayout
        seekBar = binding?.volumeSlider
        iconView = binding?.volumeImg
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window

        if (window != null) {
            // The animation style covers both the dialog window's enter and exit transitions.
            window.attributes.windowAnimations = StyleIds.slideInRightDialogAnimation
        }

    }

    /**
     * Reads the live stream level rather than the slider, so the muted icon appears only when the
     * stream is at exactly 0.
     */
    private fun updateVolumeIcon() {
        if (audioManager != null && audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            iconView!!.setImageResource(DrawableIds.ic_volume_off_white_24dp)
        } else {
            iconView!!.setImageResource(DrawableIds.ic_volume_white_24dp)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val window = dialog!!.window

        if (window != null) {
            window.setGravity(Gravity.TOP or Gravity.RIGHT)
            // requestFeature must run before the dialog's content is set, so it happens here,
            // ahead of inflating and returning the view.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding = AudioSettingsDialogBinding.inflate(inflater, container, false)

        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        bindViews()
        setupSeekBar()

        return binding!!.root
    }

    companion object {

        /**
         * Attaches an empty arguments Bundle, so arguments is non-null from the start.
         */
        fun newInstance(): VolumeDialogFragment {
            val fragment = VolumeDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

    }

}
