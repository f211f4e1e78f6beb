/*
 * Turns a portal menu key into the label shown for that menu entry. It resolves each key to a
 * string resource through the given Context, so the text follows the Context's current resource
 * configuration. Keys without a case fall through the switch and come back as an empty string.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.content.Context;

/**
 * Maps portal menu keys to their localized display names.
 */
public class MenuSpecifics {

        /**
         * Needs a non-null Context. Switching on a null pKey throws NullPointerException before
         * any case is tried. The class has no fields, so any instance gives the same result for
         * the same arguments.
         */
        public String getMenuDisplayName(Context cntx, WebPortal.PortalKey pKey){
            // Stays "" for any key not listed below. Callers get an empty label rather than an
            // exception, and a newly added PortalKey shows blank until it gets a case here.
            String mnu = "";
            // Every case ends in break, so exactly one resource is read per call and no case falls
            // into the next.
            switch(pKey){
                // For example, a SELECT_PLAN key returns cntx.getString(R.string.select_plan) in
                // the Context's active language.
                case SELECT_PLAN:
                    mnu = cntx.getString(R.string.select_plan);
                    break;
                case BHABOUT_US:
                    mnu = cntx.getString(R.string.about_us_menu);
                    break;
                case BHFIND_PROVIDER:
                    mnu = cntx.getString(R.string.find_provider_menu);
                    break;
                case PROFILE:
                    mnu = cntx.getString(R.string.my_profile_menu);
                    break;

                // Request entries map to resources whose names differ from the key names, for
                // example CHANGE_OF_PCP to request_pcp_change. Search by resource name as well as
                // by key when renaming.
                case REQUEST_ID_CARD:
                    mnu = cntx.getString(R.string.request_id_card_menu);
                    break;
                case CHANGE_OF_PCP:
                    mnu = cntx.getString(R.string.request_pcp_change);
                    break;
                case UPDATE_DEMOGRAPHICS:
                    mnu = cntx.getString(R.string.request_profile_update);
                    break;
                case CURRENT_DATA_ACCESS:
                    mnu = cntx.getString(R.string.current_data_access);
                    break;
                case TRANSMIT_PAYER_DATA:
                    mnu = cntx.getString(R.string.transmit_payer_data);
                    break;
                // Messaging keys, with INBOX, MESSAGE, CONNECT and SEND_MESSAGE, each read a
                // separate resource, so each entry's label can be changed on its own.
                case INBOX:
                    mnu = cntx.getString(R.string.my_messages_menu);
                    break;
                case MESSAGE:
                    mnu = cntx.getString(R.string.message);
                    break;
                case CONNECT:
                    mnu = cntx.getString(R.string.careunify_connect);
                    break;
                case SEND_MESSAGE:
                    mnu = cntx.getString(R.string.send_message);
                    break;
                case MY_CARE_TEAM:
                    mnu = cntx.getString(R.string.my_care_team);
                    break;
                // CLAIMS and PHARMACY_CLAIMS read separate resources, so their labels can differ.
                case CLAIMS:
                    mnu = cntx.getString(R.string.my_claims);
                    break;
                case MENU_CHQ:
                    mnu = cntx.getString(R.string.menu_chq);
                    break;
                case MEDICATIONS:
                    mnu = cntx.getString(R.string.my_medications_menu);
                    break;
                case PHARMACY_CLAIMS:
                    mnu = cntx.getString(R.string.my_pharmacy_claims);
                    break;
                case BHMEMBER_MATERIALS:
                    mnu = cntx.getString(R.string.member_materials_menu);
                    break;
                case LOGOUT:
                    mnu = cntx.getString(R.string.log_out);
                    break;
                case ABHHOME:
                    mnu = cntx.getString(R.string.home);
                    break;
                // BHMY_CARE_PLAN and CARE_PLAN read different resources, so a parent entry and its
                // sub entry can show different labels.
                case BHMY_CARE_PLAN:
                    mnu = cntx.getString(R.string.my_care_plan);
                    break;
                case CARE_PLAN:
                    mnu = cntx.getString(R.string.view_my_care_plan);
                    break;

                case TASKS:
                    mnu = cntx.getString(R.string.my_tasks);
                    break;

                case SUPPORT_CIRCLE:
                    mnu = cntx.getString(R.string.my_support_circle);
                    break;

                case ID_CARD:
                    mnu = cntx.getString(R.string.my_id_card);
                    break;

                // VIEW_SUPPORT_CIRCLE reads edit_my_cirlce, not a resource named after the key.
                // Keep that spelling when looking the resource up.
                case VIEW_SUPPORT_CIRCLE:
                    mnu = cntx.getString(R.string.edit_my_cirlce);
                    break;

                case VIEW_ID_CARD:
                    mnu = cntx.getString(R.string.view_my_id_card);
                    break;

                case VIEW_PROFILE:
                    mnu = cntx.getString(R.string.view_my_profile);
                    break;

                case VIEW_MEDICATIONS:
                    mnu = cntx.getString(R.string.view_my_medications);
                    break;

                case CONTACT_SUPPORT_CIRCLE:
                    mnu = cntx.getString(R.string.contact_my_circle);
                    break;

                case CREATE_MY_TASKS:
                    mnu = cntx.getString(R.string.create_my_tasks);
                    break;

                case LOGIN:
                    mnu = cntx.getString(R.string.login);
                    break;

                // Payment keys each map to a resource of matching name, including the
                // MAKE_A_PAYMNET key with make_a_paymnet.
                case PAYMENT:
                    mnu = cntx.getString(R.string.payment);
                    break;

                case MAKE_A_PAYMNET:
                    mnu = cntx.getString(R.string.make_a_paymnet);
                    break;

                case AUTO_BILL_PAYMENT:
                    mnu = cntx.getString(R.string.auto_bill_payment);
                    break;

                case WALLET:
                    mnu = cntx.getString(R.string.wallet);
                    break;

                case VIEW_INVOICE:
                    mnu = cntx.getString(R.string.view_invoice);
                    break;

                case PAPERLESS_BILLING:
                    mnu = cntx.getString(R.string.paperless_billing);
                    break;

                case PAYMENT_HISTORY:
                    mnu = cntx.getString(R.string.payment_history);
                    break;


                ///All claims sub menu
                case CLAIMS_SEARCH:
                    mnu = cntx.getString(R.string.claims_search);
                    break;
                // DEBUCTIBLE_STATEMENT reads duductible_statement; key and resource are spelled
                // differently.
                case DEBUCTIBLE_STATEMENT:
                    mnu = cntx.getString(R.string.duductible_statement);
                    break;

                //self-assessment
                case ASSESSMENT:
                    mnu = cntx.getString(R.string.self_assessmeent);
                    break;
                case START_NEW_ASSESSMENT:
                    mnu = cntx.getString(R.string.start_new_assessmeent);
                    break;
                case MY_ASSESSMENT:
                    mnu = cntx.getString(R.string.my_assessmeent);
                    break;

                //newsfeed
                case NEWS_FEED:
                    mnu = cntx.getString(R.string.news_feed_menu);
                    break;

                // SETTINGS and the keys after it follow the same one-resource-per-key pattern.
                case SETTINGS:
                    mnu = cntx.getString(R.string.settings);
                    break;

                case COST_EXTRA_BENEFITS:
                    mnu = cntx.getString(R.string.cost_extra_benefits);
                    break;

                case COMPLETE_A_HRA:
                    mnu = cntx.getString(R.string.complete_a_hra);
                    break;

                case HEALTH_TOOLS:
                    mnu = cntx.getString(R.string.health_tools);
                    break;

                case HNA:
                    mnu = cntx.getString(R.string.hna);
                    break;

                case SUB_MENU_HRQ_ADULTS:
                    mnu = cntx.getString(R.string.sub_menu_hrq_adults);
                    break;
                case SUB_MENU_HRQ_CHILD:
                    mnu = cntx.getString(R.string.sub_menu_hrq_child);
                    break;
                // SUB_MENU_NOP reads sub_menu_hrq_nop, and SUB_MENU_EXTRA_BENEFITS reads
                // sub_menu_hrq_extbeni. Resource names here do not follow the key names.
                case SUB_MENU_NOP:
                    mnu = cntx.getString(R.string.sub_menu_hrq_nop);
                    break;
                case SUB_MENU_EXTRA_BENEFITS:
                    mnu = cntx.getString(R.string.sub_menu_hrq_extbeni);
                    break;

                case SUB_MENU_CARE_MANAGEMENT:
                    mnu = cntx.getString(R.string.sub_menu_hrq_caremanage);
                    break;

                // From here down, each resource name matches its key name exactly, in upper case,
                // such as R.string.WELLNESS_REWARD for WELLNESS_REWARD.
                case WELLNESS_REWARD:
                    mnu = cntx.getString(R.string.WELLNESS_REWARD);
                    break;

                case SUB_DIABETES_WELLNESS:
                    mnu = cntx.getString(R.string.SUB_DIABETES_WELLNESS);
                    break;

                case SUB_PEDIATRICS:
                    mnu = cntx.getString(R.string.SUB_PEDIATRICS);
                    break;

                case SUB_WOMEN_WELLNESS:
                    mnu = cntx.getString(R.string.SUB_WOMEN_WELLNESS);
                    break;

                case SUB_TED_WELLNESS:
                    mnu = cntx.getString(R.string.SUB_TED_WELLNESS);
                    break;

                case SUB_MATERNITY_WELLNESS:
                    mnu = cntx.getString(R.string.SUB_MATERNITY_WELLNESS);
                    break;

                case SUB_MENS_WELLNESS:
                    mnu = cntx.getString(R.string.SUB_MENS_WELLNESS);
                    break;

                case SUB_CALL_SHOTS_WELLNESS:
                    mnu = cntx.getString(R.string.SUB_CALL_SHOTS_WELLNESS);
                    break;

            }
            // Returns either the resolved label or the initial "" when no case matched.
            return mnu;
        }


}
