/*
 * Shows one row per odds company, where each row is a list of records. The first record supplies
 * the company name and the three start values, and the second, when present, supplies the three
 * end values. Null values are shown as "0.00".
 */
package com.welvarix.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welvarix.live.R
import com.welvarix.live.model.entity.KQMatchOddData
import com.welvarix.live.util.CompanyNameUtils

class ExponentAdapter(data:List<ArrayList<KQMatchOddData>>):BaseQuickAdapter<ArrayList<KQMatchOddData>, BaseViewHolder>(R.layout.exponent_item,data){
    override fun convert(helper: BaseViewHolder, item: ArrayList<KQMatchOddData>) {
        helper.setText(R.id.company_name_tv,CompanyNameUtils.getName(item[0].company_id))
        // With a single record the end cells repeat the start values. item[0] is read
        // unconditionally, so each row needs at least one record.
        if(item.size==1){
            val start_value1 = if(item[0].value1!=null) item[0].value1 else "0.00"
            val start_value2 = if(item[0].value2!=null) item[0].value2 else "0.00"
            val start_value3 = if(item[0].value3!=null) item[0].value3 else "0.00"
            helper.setText(R.id.start_value1_tv,start_value1)
            helper.setText(R.id.start_value2_tv,start_value2)
            helper.setText(R.id.start_value3_tv,start_value3)
            helper.setText(R.id.end_value1_tv,start_value1)
            helper.setText(R.id.end_value2_tv,start_value2)
            helper.setText(R.id.end_value3_tv,start_value3)
        }else{
            val start_value1 = if(item[0].value1!=null) item[0].value1 else "0.00"
            val start_value2 = if(item[0].value2!=null) item[0].value2 else "0.00"
            val start_value3 = if(item[0].value3!=null) item[0].value3 else "0.00"
            // Only indices 0 and 1 are read, so any records past the second are ignored; for
            // example, a list of four shows the first and second.
            val end_value1 = if(item[1].value1!=null) item[1].value1 else "0.00"
            val end_value2 = if(item[1].value2!=null) item[1].value2 else "0.00"
            val end_value3 = if(item[1].value3!=null) item[1].value3 else "0.00"
            helper.setText(R.id.start_value1_tv,start_value1)
            helper.setText(R.id.start_value2_tv,start_value2)
            helper.setText(R.id.start_value3_tv,start_value3)
            helper.setText(R.id.end_value1_tv,end_value1)
            helper.setText(R.id.end_value2_tv,end_value2)
            helper.setText(R.id.end_value3_tv,end_value3)
        }
    }

}
