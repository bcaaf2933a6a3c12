/*
 * A fragment showing two charts as four horizontal rows of planet labels and house bands, each
 * placed by x within a row standing for 0..360 degrees. onCreate reads the four radian arrays from
 * the arguments, onCreateView binds the rows, and onViewCreated starts three loaders in a
 * MainScope. The loaders read the arrays, symbols and colours and build views through
 * createPlanetLabel and createHouseLabel. onDestroyView cancels that scope and clears binding,
 * which is non-null only while the view exists.
 */
package ro.priravik.ybiorhythm.userCharts

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui2.BirthHouseViewsLoader
import app.ui2.CurrentHouseViewsLoader
import app.ui2.PlanetViewsLoader
import astrology.houses.House
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ro.priravik.ybiorhythm.R
import kotlin.math.abs
import kotlin.math.min

/** The chart's views: [chartLayout] and its four rows, each spanning 0..360 degrees. */
class HoroscopeChartBinding(
    val chartLayout: LinearLayout,
    val birthPlanetsLayout: FrameLayout,
    val birthHousesLayout: FrameLayout,
    val currentPlanetsLayout: FrameLayout,
    val currentHousesLayout: FrameLayout
)

/**
 * Birth-versus-now (or user-versus-mate) chart: a row of planet labels and a row of houses for
 * each chart. Arguments "birth_planets", "birth_houses", "current_planets", "current_houses" in
 * radians; the loaders in app.ui2 place the labels once the chart has its width.
 */
class FragHoroscopeChart : Fragment() {

    var binding: HoroscopeChartBinding? = null
    /**
     * Set in onCreate, so reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var birthPlanets: DoubleArray
    lateinit var birthHouses: DoubleArray
    lateinit var currentPlanets: DoubleArray
    lateinit var currentHouses: DoubleArray
    private var scope: CoroutineScope? = null

    /** Sun, Moon, Mercury, Venus, Mars, Jupiter, Saturn, Uranus, Neptune, Pluto, Node. */
    val planetSymbol = arrayOf(
        "\u2609", "\u263D", "\u263F", "\u2640", "\u2642", "\u2643", "\u2644", "\u2645", "\u2646", "\u2647", "\u260A"
    )
    /**
     * One colour per planetSymbol entry, in the same order; both hold 11.
     */
    val planetColor = intArrayOf(
        0xFFE0A000.toInt(), 0xFF8A8A8A.toInt(), 0xFF2E8B57.toInt(), 0xFFD0508A.toInt(), 0xFFD03030.toInt(),
        0xFF7050C0.toInt(), 0xFF6B4F2A.toInt(), 0xFF2090C0.toInt(), 0xFF3050A0.toInt(), 0xFF802040.toInt(),
        0xFF404040.toInt()
    )
    val houseSymbol: Array<String> = House.signLabels
    val houseColor = intArrayOf(0x40E0A000, 0x402090C0, 0x402E8B57)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // !! throws NullPointerException if an argument is missing; requireArguments throws if
        // there are no arguments at all.
        birthPlanets = args.getDoubleArray("birth_planets")!!
        birthHouses = args.getDoubleArray("birth_houses")!!
        currentPlanets = args.getDoubleArray("current_planets")!!
        currentHouses = args.getDoubleArray("current_houses")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.frag_horoscope_chart, container, false) as LinearLayout
        binding = HoroscopeChartBinding(
            root,
            root.findViewById<FrameLayout>(R.id.horoscopeBirthPlanetsRow)!!,
            root.findViewById<FrameLayout>(R.id.horoscopeBirthHousesRow)!!,
            root.findViewById<FrameLayout>(R.id.horoscopeCurrentPlanetsRow)!!,
            root.findViewById<FrameLayout>(R.id.horoscopeCurrentHousesRow)!!
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // A fresh scope per view, dispatching on the main thread, so loaders can create and add
        // views directly.
        val chartScope = MainScope()
        scope = chartScope
        // Each loader cancels the scope it is handed when done: its own coroutine's.
        chartScope.launch { PlanetViewsLoader(this@FragHoroscopeChart, activity)(this) }
        chartScope.launch { BirthHouseViewsLoader(this@FragHoroscopeChart, activity)(this) }
        chartScope.launch { CurrentHouseViewsLoader(this@FragHoroscopeChart, activity)(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any loader still running, then drops the scope so the next view gets a new one
        // from onViewCreated.
        scope?.cancel()
        scope = null
        binding = null
    }

    /** A house spanning startX..endX of its row, tinted with [color], the symbol centred. */
    fun createHouseLabel(context: Context, symbol: String, color: Int, startX: Float, endX: Float): TextView {
        val label = spanLabel(context, symbol, startX, endX)
        label.gravity = Gravity.CENTER
        label.setBackgroundColor(color)
        return label
    }

    /** A planet's label spanning fromX..toX of its row in [color], the symbol at the toX end. */
    fun createPlanetLabel(context: Context, symbol: String, color: Int, fromX: Float, toX: Float): TextView {
        val label = spanLabel(context, symbol, fromX, toX)
        // fromX 40 to toX 100 gives END, fromX 100 to toX 40 gives START; the box spans 40..100
        // either way.
        label.gravity = Gravity.CENTER_VERTICAL or (if (toX >= fromX) Gravity.END else Gravity.START)
        label.setTextColor(color)
        return label
    }

    /**
     * Shared by both label kinds: a TextView sized to its span and placed inside a FrameLayout row
     * by its left margin.
     */
    private fun spanLabel(context: Context, symbol: String, x1: Float, x2: Float): TextView {
        val label = TextView(context)
        label.text = symbol
        // 12 scaled pixels, setTextSize's default unit.
        label.textSize = 12f
        label.setPadding(0, 0, 0, 0)
        label.includeFontPadding = false
        // Width is the distance between the ends and the margin the smaller end, so x1 = 120, x2 =
        // 80 gives a 40-pixel label at 80; the height fills the row.
        val params = FrameLayout.LayoutParams(abs(x2 - x1).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        params.leftMargin = min(x1, x2).toInt()
        label.layoutParams = params
        return label
    }
}
