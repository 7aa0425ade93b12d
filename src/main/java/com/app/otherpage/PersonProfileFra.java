/*
 * Shows the constellation, profession and company from accountInfo, which the caller sets before
 * the view is created. Each line shows its text when the value is non-empty and is hidden
 * otherwise. With no accountInfo, all three keep the layout's default visibility.
 */
package com.app.otherpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.user.account.AccountInfo;
import com.app.user.fra.BaseFra;
import com.nujoom.live.R;

public class PersonProfileFra extends BaseFra {
    public TextView constellationText;
    public TextView professionText;
    public TextView companyText;
    /**
     * Read only in onCreateView, so setting it after the view exists changes nothing on screen
     * until the view is created again.
     */
    public AccountInfo accountInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView belongs to BaseFra. It is inflated without attaching so that the fragment
        // system adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_person_profile, container, false);

        constellationText = rootView.findViewById(R.id.tv_constellation_name);
        companyText = rootView.findViewById(R.id.tv_company_name);
        professionText = rootView.findViewById(R.id.tv_profession_name);

        if (accountInfo != null) {
            if (!TextUtils.isEmpty(accountInfo.constellation)) {
                constellationText.setVisibility(View.VISIBLE);
                constellationText
                        .setText(accountInfo.constellation);
            } else {
                constellationText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(accountInfo.professional)) {
                professionText.setVisibility(View.VISIBLE);
                professionText
                        .setText(accountInfo.professional);
            } else {
                professionText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(accountInfo.company)) {
                companyText.setVisibility(View.VISIBLE);
                companyText
                        .setText(accountInfo.company);
            } else {
                companyText.setVisibility(View.GONE);
            }
        }
        return rootView;
    }

}
