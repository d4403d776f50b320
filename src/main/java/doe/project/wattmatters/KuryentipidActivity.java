/*
 * Shows seven collapsible tip sections, each a button paired with a text panel. onCreate binds
 * each pair and gives every button a click listener that toggles its own panel between gone and
 * visible. The same listener swaps the button background to match. Sections open and close
 * independently, and no state is kept beyond the views' visibility.
 */
package doe.project.wattmatters;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class KuryentipidActivity extends MainActivity {

    /**
     * Buttons and panels pair up by name: each button toggles the panel with the same prefix.
     */
    ImageButton lightBtn, airconBtn, stoveBtn, refBtn, ironBtn, tvBtn, fanBtn;
    TextView lightContent, airconContent, stoveContent, refContent, ironContent, tvContent, fanContent;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kuryentipid);

        // These lookups must follow setContentView, because findViewById searches the inflated
        // kuryentipid layout. A missing id would leave a null field and fail when its listener is
        // set.
        lightBtn = (ImageButton) findViewById(R.id.lightBtn);
        lightContent = (TextView) findViewById(R.id.lightContent);

        airconBtn = (ImageButton) findViewById(R.id.airconBtn);
        airconContent = (TextView) findViewById(R.id.airconContent);

        stoveBtn = (ImageButton) findViewById(R.id.stoveBtn);
        stoveContent = (TextView) findViewById(R.id.stoveContent);

        refBtn = (ImageButton) findViewById(R.id.refBtn);
        refContent = (TextView) findViewById(R.id.refContent);

        ironBtn = (ImageButton) findViewById(R.id.ironBtn);
        ironContent = (TextView) findViewById(R.id.ironContent);

        tvBtn = (ImageButton) findViewById(R.id.tvBtn);
        tvContent = (TextView) findViewById(R.id.tvContent);

        fanBtn = (ImageButton) findViewById(R.id.fanBtn);
        fanContent = (TextView) findViewById(R.id.fanContent);

        lightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state comes from the panel's current visibility, so the layout's starting
                // value decides what the first click does. Example: a panel starting GONE opens
                // with the extract background on the first click and closes with collapse on the
                // second. A panel starting VISIBLE or INVISIBLE is set GONE by the first click.
                if(lightContent.getVisibility() == View.GONE){
                    lightContent.setVisibility(View.VISIBLE);
                    lightBtn.setBackgroundResource(R.drawable.extract);
                }else{
                    lightContent.setVisibility(View.GONE);
                    lightBtn.setBackgroundResource(R.drawable.collapse);
                }
            }
        });

        airconBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener touches only its own pair, so opening one section leaves the
                // others as they are.
                if(airconContent.getVisibility() == View.GONE){
                    airconContent.setVisibility(View.VISIBLE);
                    airconBtn.setBackgroundResource(R.drawable.extract);
                }else{
                    airconContent.setVisibility(View.GONE);
                    airconBtn.setBackgroundResource(R.drawable.collapse);
                }
            }
        });

        stoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(stoveContent.getVisibility() == View.GONE){
                    stoveContent.setVisibility(View.VISIBLE);
                    stoveBtn.setBackgroundResource(R.drawable.extract);
                }else{
                    stoveContent.setVisibility(View.GONE);
                    stoveBtn.setBackgroundResource(R.drawable.collapse);
                }
            }
        });

        refBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(refContent.getVisibility() == View.GONE){
                    refContent.setVisibility(View.VISIBLE);
                    refBtn.setBackgroundResource(R.drawable.extract);
                }else{
                    refContent.setVisibility(View.GONE);
                    refBtn.setBackgroundResource(R.drawable.collapse);
                }
            }
        });

        ironBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable set here marks the state just entered: extract while the panel is
                // shown, collapse while it is hidden.
                if(ironContent.getVisibility() == View.GONE){
                    ironContent.setVisibility(View.VISIBLE);
                    ironBtn.setBackgroundResource(R.drawable.extract);
                }else{
                    ironContent.setVisibility(View.GONE);
                    ironBtn.setBackgroundResource(R.drawable.collapse);
                }
            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tvContent.getVisibility() == View.GONE){
                    tvContent.setVisibility(View.VISIBLE);
                    tvBtn.setBackgroundResource(R.drawable.extract);
                }else{
                    tvContent.setVisibility(View.GONE);
                    tvBtn.setBackgroundResource(R.drawable.collapse);
                }
            }
        });

        // Last of the seven sections; another section needs its own button, panel, lookup and
        // listener of this form.
        fanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fanContent.getVisibility() == View.GONE){
                    fanContent.setVisibility(View.VISIBLE);
                    fanBtn.setBackgroundResource(R.drawable.extract);
                }else{
                    fanContent.setVisibility(View.GONE);
                    fanBtn.setBackgroundResource(R.drawable.collapse);
                }
            }
        });

    }


}
