/*
 * Shows a list of teams grouped under letter headers and tracks which teams are checked. Entries
 * with null content are headers; every other entry is a team chip whose check_type string ("1" or
 * "0") marks its selected state. The constructor seeds selectScreens from entries already set to
 * "1". Taps, selectAll and selectAllCancel change check_type on the shared KQScreen objects,
 * update selectScreens, redraw every row, then hand the selection list to
 * dataChangeListener.onChange.
 */
package com.welvarix.live.ui.adapter

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvarix.live.R
import com.welvarix.live.base.KQApp
import com.welvarix.live.model.entity.KQScreen
import java.util.ArrayList

class ChoseTeamAdapter (private val screens: ArrayList<KQScreen>,context: Context) :
    RecyclerView.Adapter<ChoseTeamAdapter.ViewHolder>() {
    /**
     * TYPE_1 marks header rows and TYPE_2 team rows; onCreateViewHolder ignores the type and
     * inflates one layout, so onBindViewHolder shows or hides views per row.
     */
    private var TYPE_1: Int =1
    private var TYPE_2: Int = 2
    var context: Context
    /**
     * Holds the same KQScreen objects as screens, not copies, and the listener receives this live
     * list, so later changes alter what it was given.
     */
    var selectScreens: ArrayList<KQScreen> = ArrayList()
    var dataChangeListener: DataChangeListener? = null

    init {
        this.context = context

        // Teams already checked on entry start out selected
        for (i in screens.indices) {
            // Header rows have null content and are never selectable, so they are skipped.
            if(screens[i].content!=null){
                if(TextUtils.equals(screens[i].check_type,"1")){
                    selectScreens.add(screens[i])
                }
            }
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvLetter: TextView = view.findViewById<TextView>(R.id.tv_letter)
        var tvContent: TextView = view.findViewById<TextView>(R.id.tv_content)
        var vDivide: View = view.findViewById<View>(R.id.v_divide)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.screen_item, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val screen = screens[position]
        if (screen.content == null){
            holder.tvLetter.visibility=View.VISIBLE
            holder.tvContent.visibility=View.GONE
            // The first header hides its divider so the list does not open with a line.
            if(position ==0){
                holder.vDivide.visibility=View.GONE
            }else {
                holder.vDivide.visibility=View.VISIBLE
            }
            holder.tvLetter.text=""+screen.first_word
        }else {
            holder.tvLetter.visibility=View.GONE
            holder.tvContent.visibility=View.VISIBLE
            holder.vDivide.visibility=View.GONE

            holder.tvContent.text=""+screen.content!!.short_name_zh
            // Only "1" and "0" set a style here; any other value keeps the styling the recycled
            // holder last showed.
            if(TextUtils.equals(screen.check_type,"1")){
                // Both branches load the same drawable and colour: directly from the app context
                // on newer APIs, otherwise through ContextCompat.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    holder.tvContent.setBackground(  KQApp.getInstance().getDrawable(R.drawable.shape_corner_blue_stroke_15) )
                    holder.tvContent.setTextColor(KQApp.getInstance().getResources().getColor(R.color.color_319CFC))
                }else {
                    holder.tvContent.setBackground(   ContextCompat.getDrawable(KQApp.getInstance(),R.drawable.shape_corner_blue_stroke_15) )
                    holder.tvContent.setTextColor(ContextCompat.getColor( KQApp.getInstance(),R.color.color_319CFC))
                }
            }
            if(TextUtils.equals(screen.check_type,"0")){
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    holder.tvContent.setBackground(  KQApp.getInstance().getDrawable(R.drawable.shape_corner_gray_stroke15) )
                    holder.tvContent.setTextColor(KQApp.getInstance().getResources().getColor(R.color.color_333333))
                }else {
                    holder.tvContent.setBackground(   ContextCompat.getDrawable(KQApp.getInstance(),R.drawable.shape_corner_gray_stroke15) )
                    holder.tvContent.setTextColor(ContextCompat.getColor( KQApp.getInstance(),R.color.color_333333))
                }
            }

            // The listener is set again on each bind and captures this row's screen, so a recycled
            // holder toggles the item it currently shows.
            holder.tvContent.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // A check_type other than "1" or "0" matches neither branch, so a tap only
                    // redraws and notifies.
                    when(screen.check_type){
                        "1" ->{
                            screen.check_type = "0"
                            // remove matches by equals on KQScreen, so a duplicate entry equal to
                            // this one could be removed instead.
                            selectScreens.remove(screen)
                        }
                        "0" ->{
                            screen.check_type = "1"
                            selectScreens.add(screen)
                        }
                    }
                    // Rebinding every row restyles the tapped chip from its new check_type.
                    notifyDataSetChanged()
                    if(dataChangeListener!=null){
                        dataChangeListener?.onChange(selectScreens)
                    }
                }
            })

        }

    }

    fun selectAll(){
        // Clearing first avoids adding already selected teams twice: with three teams and one
        // selected, the list ends with three entries, not four.
        selectScreens.clear()
        for (i in screens.indices) {
            if(screens[i].content!=null){
                screens[i].check_type = "1"
                selectScreens.add(screens[i])
            }
        }
        notifyDataSetChanged()
        if(dataChangeListener!=null){
            dataChangeListener?.onChange(selectScreens)
        }
    }


    /**
     * Only team rows are reset to "0"; header rows keep their check_type.
     */
    fun selectAllCancel(){
        selectScreens.clear()
        for (i in screens.indices) {
            if(screens[i].content!=null){
                screens[i].check_type = "0"
            }
        }
        notifyDataSetChanged()
        if(dataChangeListener!=null){
            dataChangeListener?.onChange(selectScreens)
        }
    }


    override fun getItemCount(): Int {
        return screens.size
    }

    /**
     * A row is a header exactly when its content is null, the same test onBindViewHolder uses.
     */
    override fun getItemViewType(position: Int): Int {

        var screen =screens[position]
        if (screen.content == null){
            return TYPE_1
        }else {
            return TYPE_2
        }
    }

    /**
     * This adapter calls onChange after each selection change; it never calls onSelect.
     */
    interface DataChangeListener {
        fun onChange(select_screens: ArrayList<KQScreen>?)
        fun onSelect(screens: ArrayList<KQScreen>?)
    }

}
