/*
 * Builds the navigation data for the app's side menu and its home-screen tiles, both keyed by the
 * PortalKey and PanelKey enums from WebPortal. loadMenu picks a layout by MenuType and fills two
 * structures, an ordered list of top-level ParentMenuModel entries and a map from each top-level
 * key to its sub-entries, then stores both in one MenuModel. Which entries appear depends on the
 * caller's flags, on the static WebFragment.OH_RISE_USER and USER_TYPE values, and on flags read
 * from the shared MainShared object at call time. The two pairs of panel methods return fresh
 * image and target maps for the same grid cells, one pair for the KY layout and one for the rest.
 * No state is kept between calls except the MainShared reference, so each call builds new
 * collections.
 */
package com.ralvanix.aetnabetterhealthmobile;

import com.ralvanix.aetnabetterhealthmobile.WebPortal.PanelKey;
import com.ralvanix.aetnabetterhealthmobile.WebPortal.PortalKey;
import com.ralvanix.model.MenuModel;
import com.ralvanix.model.ParentMenuModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import static com.ralvanix.aetnabetterhealthmobile.WebPortal.PanelKey.*;
import static com.ralvanix.aetnabetterhealthmobile.WebPortal.PortalKey.*;

/**
 * Builds the side menu and the home panels for each plan / menu type.
 */
public class PlanSpecifics {

    /**
     * Held from the constructor and queried on every loadMenu call for the HNA, wellness-reward,
     * SA/VA user and payer-data-access flags, so a menu reflects whatever those flags hold when it
     * is built, not when this object was made.
     */
    private MainShared mainShared;

    /**
     * The MainShared passed here is dereferenced in every branch of loadMenu that reads a flag, so
     * it must be non-null before loadMenu is called.
     */
    public PlanSpecifics(MainShared mainShared) {
        this.mainShared = mainShared;
    }

    /**
     * The three Boolean parameters are boxed, and canViewId, isSupportCircle and canSendMessage
     * are unboxed inside if conditions, so passing null for one throws NullPointerException
     * whenever the chosen branch reaches it. The other flags are primitives and only switch single
     * entries or sub-entries on or off; showCarePlan is the exception and moves the care-plan
     * entry between places, as traced below.
     */
    public MenuModel loadMenu(WebPortal.MenuType menuType, boolean showMenuChq, Boolean canViewId,
                              Boolean isSupportCircle, boolean myCareTeamEnabled,
                              boolean costExtraBenefitsEnabled, boolean healthToolsEnabled,
                              boolean showHrqAdults, boolean showHrqChild, boolean showNop,
                              boolean showExtraBenefits, boolean showCareManagement,
                              boolean completeHraEnabled, boolean showCarePlan, Boolean canSendMessage) {

        // Returned as is for every MenuType; only the handled cases call setListParent and
        // setListChild on it, so the default case hands back a MenuModel with neither list set.
        MenuModel actualMenu = new MenuModel();

        // Insertion order here is display order, so the position of each add call decides where an
        // entry shows in the menu.
        List<ParentMenuModel> listMenuParent = new ArrayList<>();
        // Keyed by a parent PortalKey; a value may be an empty list (entry with no sub-items), a
        // fixed Arrays.asList list, or a mutable ArrayList. The map can also hold keys with no
        // matching parent entry, for example MENU_CHQ when showMenuChq is false, or
        // COST_EXTRA_BENEFITS when costExtraBenefitsEnabled is false.
        HashMap<PortalKey, List<PortalKey>> listMenuChild = new HashMap<>();

        // Each handled case fills both structures and assigns them to actualMenu before its break;
        // any value not listed falls to default.
        switch (menuType) {

            // NOTSET falls through into PHASE1, so both produce the same layout.
            case NOTSET:
            case PHASE1: {

                // Adding Parent Menu Items
                listMenuParent.add(new ParentMenuModel(ABHHOME, ABHHOME.toString().toLowerCase(Locale.getDefault())));
                // Each parent's label is the enum constant's name lowercased with the device's
                // default locale, so the label text can differ between device locales.
                listMenuParent.add(new ParentMenuModel(BHFIND_PROVIDER, BHFIND_PROVIDER.toString().toLowerCase(Locale.getDefault())));
                // OH_RISE_USER is a static on WebFragment, read at call time; when true it drops
                // ID_CARD, CLAIMS and MEDICATIONS from the parents and CHANGE_OF_PCP from the
                // profile sub-items in this case.
                if (!WebFragment.OH_RISE_USER)
                    listMenuParent.add(new ParentMenuModel(ID_CARD, ID_CARD.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(BHMEMBER_MATERIALS, BHMEMBER_MATERIALS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(INBOX, INBOX.toString().toLowerCase(Locale.getDefault())));

                // MY_CARE_TEAM's sub-items are set only here, so when myCareTeamEnabled is false
                // the child map has no MY_CARE_TEAM key at all; canSendMessage is unboxed only
                // inside this block.
                if (myCareTeamEnabled) {
                    listMenuParent.add(new ParentMenuModel(MY_CARE_TEAM, MY_CARE_TEAM.toString().toLowerCase(Locale.getDefault())));

                    // With canSendMessage true the sub-items are SEND_MESSAGE then CONNECT;
                    // otherwise only CONNECT.
                    if (canSendMessage)
                        listMenuChild.put(MY_CARE_TEAM, Arrays.asList(SEND_MESSAGE, CONNECT));
                    else
                        listMenuChild.put(MY_CARE_TEAM, Arrays.asList(CONNECT));
                }

                // Only the parent is conditional; COST_EXTRA_BENEFITS always gets an empty child
                // list further down.
                if (costExtraBenefitsEnabled)
                    listMenuParent.add(new ParentMenuModel(COST_EXTRA_BENEFITS, COST_EXTRA_BENEFITS.toString().toLowerCase(Locale.getDefault())));

                // Unlike COST_EXTRA_BENEFITS, the HRA entry's empty child list is added only
                // together with its parent.
                if (completeHraEnabled) {
                    listMenuParent.add(new ParentMenuModel(COMPLETE_A_HRA, COMPLETE_A_HRA.toString().toLowerCase(Locale.getDefault())));
                    listMenuChild.put(COMPLETE_A_HRA, new ArrayList<PortalKey>());
                }

                // HEALTH_TOOLS starts from a full sub-item list, then each hide flag removes one
                // key. Example: showCarePlan false, showNop false, the MainShared HNA flag false
                // and the other show flags true give HRQ_ADULTS, HRQ_CHILD, EXTRA_BENEFITS,
                // CARE_MANAGEMENT, in that order.
                if (healthToolsEnabled) {
                    listMenuParent.add(new ParentMenuModel(HEALTH_TOOLS, HEALTH_TOOLS.toString().toLowerCase(Locale.getDefault())));

                    // When showCarePlan is true, BHMY_CARE_PLAN is listed as a HEALTH_TOOLS
                    // sub-item just before HNA; when false it is left out here.
                    if (showCarePlan) {
                        // Wrapped in a new ArrayList because the removal loops below call
                        // ListIterator.remove, which an Arrays.asList list rejects with
                        // UnsupportedOperationException.
                        listMenuChild.put(HEALTH_TOOLS, new ArrayList<>(Arrays.asList(SUB_MENU_HRQ_ADULTS, SUB_MENU_HRQ_CHILD, SUB_MENU_NOP, SUB_MENU_EXTRA_BENEFITS, SUB_MENU_CARE_MANAGEMENT, BHMY_CARE_PLAN, HNA)));
                    } else {
                        listMenuChild.put(HEALTH_TOOLS, new ArrayList<>(Arrays.asList(SUB_MENU_HRQ_ADULTS, SUB_MENU_HRQ_CHILD, SUB_MENU_NOP, SUB_MENU_EXTRA_BENEFITS, SUB_MENU_CARE_MANAGEMENT, HNA)));
                    }

                    // Each removal block scans the whole list and drops every element equal to its
                    // key, editing the list held in the map in place; a key already absent is
                    // simply not found.
                    if (!showHrqAdults) {
                        // The get cannot return null here because HEALTH_TOOLS was put in one of
                        // the two branches just above.
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_HRQ_ADULTS))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    // Same in-place removal pattern, applied to the HRQ child sub-item.
                    if (!showHrqChild) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_HRQ_CHILD))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showNop) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_NOP))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showExtraBenefits) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_EXTRA_BENEFITS))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showCareManagement) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_CARE_MANAGEMENT))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    // The HNA sub-item's visibility comes from MainShared rather than from a
                    // parameter, unlike the five checks before it.
                    if (!mainShared.getBoolean_sub_menu_hna()) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(HNA))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                }

                // PROFILE is added after the optional entries, so its position shifts with how
                // many of them were shown.
                listMenuParent.add(new ParentMenuModel(PROFILE, PROFILE.toString().toLowerCase(Locale.getDefault())));
                // isSAUser is checked first, so a user for whom both SA and VA checks are true
                // gets the SA form with START_NEW_ASSESSMENT and MY_ASSESSMENT; the VA form has
                // only MY_ASSESSMENT, and with neither there is no ASSESSMENT parent or child
                // entry.
                if (mainShared.isSAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(START_NEW_ASSESSMENT, MY_ASSESSMENT));
                } else if (mainShared.isVAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(MY_ASSESSMENT));
                }

                // NEWS_FEED is added in this case whatever the flags.
                listMenuParent.add(new ParentMenuModel(NEWS_FEED, NEWS_FEED.toString().toLowerCase(Locale.getDefault())));

                // Removes CLAIMS and MEDICATIONS as a pair; their child entries below are guarded
                // by the same flag.
                if (!WebFragment.OH_RISE_USER) {
                    listMenuParent.add(new ParentMenuModel(CLAIMS, CLAIMS.toString().toLowerCase(Locale.getDefault())));
                    listMenuParent.add(new ParentMenuModel(MEDICATIONS, MEDICATIONS.toString().toLowerCase(Locale.getDefault())));
                }

                // Only the parent is conditional; MENU_CHQ's empty child list is put
                // unconditionally further down.
                if (showMenuChq)
                    listMenuParent.add(new ParentMenuModel(MENU_CHQ, MENU_CHQ.toString().toLowerCase(Locale.getDefault())));

                listMenuParent.add(new ParentMenuModel(BHABOUT_US, BHABOUT_US.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(SETTINGS, SETTINGS.toString().toLowerCase(Locale.getDefault())));

                // LOGOUT is added last in every handled case, so it always sits at the bottom of
                // the menu.
                listMenuParent.add(new ParentMenuModel(LOGOUT, LOGOUT.toString().toLowerCase(Locale.getDefault())));

                // Adding Child Menu Items
                listMenuChild.put(ABHHOME, new ArrayList<>());
                // Entries mapped to an empty list are top-level items with no sub-items, as
                // opposed to keys missing from the map.
                listMenuChild.put(BHFIND_PROVIDER, new ArrayList<>());
                // The if has no braces, so the nested if/else is its whole body: for an
                // OH_RISE_USER neither branch runs, ID_CARD gets no child entry, and canViewId is
                // never unboxed.
                if (!WebFragment.OH_RISE_USER)
                    if (canViewId) {
                        listMenuChild.put(ID_CARD, Arrays.asList(VIEW_ID_CARD, REQUEST_ID_CARD));
                    } else {
                        listMenuChild.put(ID_CARD, Arrays.asList(REQUEST_ID_CARD));
                    }
                // Empty child lists are put here for member materials, news feed and cost/extra
                // benefits regardless of the corresponding parent flags.
                listMenuChild.put(BHMEMBER_MATERIALS, new ArrayList<>());
                listMenuChild.put(NEWS_FEED, new ArrayList<>());
                listMenuChild.put(COST_EXTRA_BENEFITS, new ArrayList<>());

                // The two profile lists differ only in CHANGE_OF_PCP, which is left out for an
                // OH_RISE_USER.
                if (!WebFragment.OH_RISE_USER)
                    listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE,
                            UPDATE_DEMOGRAPHICS, CHANGE_OF_PCP, CURRENT_DATA_ACCESS));
                else
                    listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE,
                            UPDATE_DEMOGRAPHICS, CURRENT_DATA_ACCESS));
                listMenuChild.put(INBOX, new ArrayList<>());
                if (!WebFragment.OH_RISE_USER)
                    listMenuChild.put(CLAIMS, new ArrayList<>());
                if (!WebFragment.OH_RISE_USER)
                    listMenuChild.put(MEDICATIONS, Arrays.asList(VIEW_MEDICATIONS, PHARMACY_CLAIMS));
                // MENU_CHQ always gets an empty child entry, even when showMenuChq kept it out of
                // the parent list.
                listMenuChild.put(MENU_CHQ, new ArrayList<>());
                listMenuChild.put(BHABOUT_US, new ArrayList<>());

                listMenuChild.put(SETTINGS, new ArrayList<>());

                listMenuChild.put(LOGOUT, new ArrayList<>());

                // Adding data to menu model
                actualMenu.setListParent(listMenuParent);
                // The same two collections are handed to the model; nothing further is added to
                // them after this point.
                actualMenu.setListChild(listMenuChild);

                break;
            }

            // The MO layout has no find-provider, ID card, inbox or news feed entries and places
            // MEDICATIONS second; none of the care-team, benefits, HRA or health-tool flags are
            // read here.
            case MO_USER: {

                // Adding Parent Menu Items
                listMenuParent.add(new ParentMenuModel(ABHHOME, ABHHOME.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(MEDICATIONS, MEDICATIONS.toString().toLowerCase(Locale.getDefault())));

                if (showMenuChq)
                    listMenuParent.add(new ParentMenuModel(MENU_CHQ, MENU_CHQ.toString().toLowerCase(Locale.getDefault())));

                // PROFILE comes before ASSESSMENT here, as in the other cases, but after MENU_CHQ.
                listMenuParent.add(new ParentMenuModel(PROFILE, PROFILE.toString().toLowerCase(Locale.getDefault())));

                // Same SA-before-VA precedence as in PHASE1: SA yields two assessment sub-items,
                // VA one, neither none.
                if (mainShared.isSAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(START_NEW_ASSESSMENT, MY_ASSESSMENT));
                } else if (mainShared.isVAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(MY_ASSESSMENT));
                }

                // CLAIMS is always shown in this case and its sub-list below is empty.
                listMenuParent.add(new ParentMenuModel(CLAIMS, CLAIMS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(BHABOUT_US, BHABOUT_US.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(SETTINGS, SETTINGS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(LOGOUT, LOGOUT.toString().toLowerCase(Locale.getDefault())));

                // Adding Child Menu Items
                listMenuChild.put(ABHHOME, new ArrayList<>());
                // With the payer data access flag set, TRANSMIT_PAYER_DATA is appended after the
                // four standard profile sub-items, giving five; otherwise four.
                if (mainShared.isP2P_SubMenu_Payer_Data_Access()) {
                    listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE,
                            UPDATE_DEMOGRAPHICS, CHANGE_OF_PCP, CURRENT_DATA_ACCESS, TRANSMIT_PAYER_DATA));
                } else {
                    listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE,
                            UPDATE_DEMOGRAPHICS, CHANGE_OF_PCP, CURRENT_DATA_ACCESS));
                }
                listMenuChild.put(CLAIMS, new ArrayList<>());
                listMenuChild.put(MEDICATIONS, Arrays.asList(VIEW_MEDICATIONS, PHARMACY_CLAIMS));
                // MENU_CHQ's empty child entry is put whether or not showMenuChq added the parent.
                listMenuChild.put(MENU_CHQ, new ArrayList<>());
                listMenuChild.put(BHABOUT_US, new ArrayList<PortalKey>());
                listMenuChild.put(SETTINGS, new ArrayList<PortalKey>());
                listMenuChild.put(LOGOUT, new ArrayList<>());

                // Adding data to menu model
                actualMenu.setListParent(listMenuParent);
                actualMenu.setListChild(listMenuChild);

                break;
            }

            // The KY layout always shows ID_CARD and PAYMENT and never reads OH_RISE_USER; it
            // shares the care-team, HRA and health-tools logic with PHASE1.
            case KY_USER: {

                // Adding Parent Menu Items
                listMenuParent.add(new ParentMenuModel(ABHHOME, ABHHOME.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(BHFIND_PROVIDER, BHFIND_PROVIDER.toString().toLowerCase(Locale.getDefault())));
                // Unlike PHASE1, ID_CARD is unconditional here and canViewId is always unboxed
                // further down.
                listMenuParent.add(new ParentMenuModel(ID_CARD, ID_CARD.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(INBOX, INBOX.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(PAYMENT, PAYMENT.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(MEDICATIONS, MEDICATIONS.toString().toLowerCase(Locale.getDefault())));

                if (showMenuChq)
                    listMenuParent.add(new ParentMenuModel(MENU_CHQ, MENU_CHQ.toString().toLowerCase(Locale.getDefault())));

                // BHMY_CARE_PLAN is a top-level entry with a single CARE_PLAN sub-item only when
                // showCarePlan is false; when true it is listed under HEALTH_TOOLS instead. So
                // with showCarePlan true and healthToolsEnabled false, no care-plan entry appears
                // anywhere.
                if (!showCarePlan) {
                    listMenuParent.add(new ParentMenuModel(BHMY_CARE_PLAN, BHMY_CARE_PLAN.toString().toLowerCase(Locale.getDefault())));
                    listMenuChild.put(BHMY_CARE_PLAN, Arrays.asList(CARE_PLAN));
                }

                // isSupportCircle is unboxed here and again for the child entry below, so both
                // stay in step.
                if (isSupportCircle)
                    listMenuParent.add(new ParentMenuModel(SUPPORT_CIRCLE, SUPPORT_CIRCLE.toString().toLowerCase(Locale.getDefault())));

                listMenuParent.add(new ParentMenuModel(BHMEMBER_MATERIALS, BHMEMBER_MATERIALS.toString().toLowerCase(Locale.getDefault())));

                // Same MY_CARE_TEAM rule as PHASE1: present only when enabled, with SEND_MESSAGE
                // included only when canSendMessage is true.
                if (myCareTeamEnabled) {
                    listMenuParent.add(new ParentMenuModel(MY_CARE_TEAM, MY_CARE_TEAM.toString().toLowerCase(Locale.getDefault())));

                    if (canSendMessage)
                        listMenuChild.put(MY_CARE_TEAM, Arrays.asList(SEND_MESSAGE, CONNECT));
                    else
                        listMenuChild.put(MY_CARE_TEAM, Arrays.asList(CONNECT));
                }

                if (costExtraBenefitsEnabled)
                    listMenuParent.add(new ParentMenuModel(COST_EXTRA_BENEFITS, COST_EXTRA_BENEFITS.toString().toLowerCase(Locale.getDefault())));

                if (completeHraEnabled) {
                    listMenuParent.add(new ParentMenuModel(COMPLETE_A_HRA, COMPLETE_A_HRA.toString().toLowerCase(Locale.getDefault())));
                    listMenuChild.put(COMPLETE_A_HRA, new ArrayList<PortalKey>());
                }

                // Same build-then-remove sequence as PHASE1, starting from a mutable list so the
                // iterator removals work.
                if (healthToolsEnabled) {
                    listMenuParent.add(new ParentMenuModel(HEALTH_TOOLS, HEALTH_TOOLS.toString().toLowerCase(Locale.getDefault())));

                    // As above, showCarePlan true places BHMY_CARE_PLAN inside HEALTH_TOOLS,
                    // mirroring its absence from the top level in this case.
                    if (showCarePlan) {
                        listMenuChild.put(HEALTH_TOOLS, new ArrayList<>(Arrays.asList(SUB_MENU_HRQ_ADULTS, SUB_MENU_HRQ_CHILD, SUB_MENU_NOP, SUB_MENU_EXTRA_BENEFITS, SUB_MENU_CARE_MANAGEMENT, BHMY_CARE_PLAN, HNA)));
                    } else {
                        listMenuChild.put(HEALTH_TOOLS, new ArrayList<>(Arrays.asList(SUB_MENU_HRQ_ADULTS, SUB_MENU_HRQ_CHILD, SUB_MENU_NOP, SUB_MENU_EXTRA_BENEFITS, SUB_MENU_CARE_MANAGEMENT, HNA)));
                    }

                    if (!showHrqAdults) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_HRQ_ADULTS))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showHrqChild) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_HRQ_CHILD))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showNop) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_NOP))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showExtraBenefits) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_EXTRA_BENEFITS))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showCareManagement) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_CARE_MANAGEMENT))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    // The HNA removal reads MainShared's flag, as in PHASE1.
                    if (!mainShared.getBoolean_sub_menu_hna()) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(HNA))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                }

                // PROFILE follows the optional health entries, so its menu position varies with
                // the flags.
                listMenuParent.add(new ParentMenuModel(PROFILE, PROFILE.toString().toLowerCase(Locale.getDefault())));

                if (mainShared.isSAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(START_NEW_ASSESSMENT, MY_ASSESSMENT));
                } else if (mainShared.isVAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(MY_ASSESSMENT));
                }

                listMenuParent.add(new ParentMenuModel(NEWS_FEED, NEWS_FEED.toString().toLowerCase(Locale.getDefault())));

                listMenuParent.add(new ParentMenuModel(CLAIMS, CLAIMS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(BHABOUT_US, BHABOUT_US.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(SETTINGS, SETTINGS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(LOGOUT, LOGOUT.toString().toLowerCase(Locale.getDefault())));

                // Adding Child Menu Items
                listMenuChild.put(ABHHOME, new ArrayList<>());
                listMenuChild.put(BHFIND_PROVIDER, new ArrayList<>());
                // canViewId decides whether VIEW_ID_CARD comes before REQUEST_ID_CARD;
                // REQUEST_ID_CARD is always present.
                if (canViewId) {
                    listMenuChild.put(ID_CARD, Arrays.asList(VIEW_ID_CARD, REQUEST_ID_CARD));
                } else {
                    listMenuChild.put(ID_CARD, Arrays.asList(REQUEST_ID_CARD));
                }

                // The three support-circle sub-items are added only when the parent was added
                // above.
                if (isSupportCircle)
                    listMenuChild.put(SUPPORT_CIRCLE, Arrays.asList(CONTACT_SUPPORT_CIRCLE, VIEW_SUPPORT_CIRCLE, CREATE_MY_TASKS));

                listMenuChild.put(BHMEMBER_MATERIALS, new ArrayList<>());
                listMenuChild.put(COST_EXTRA_BENEFITS, new ArrayList<>());
                // The KY profile sub-items never include CURRENT_DATA_ACCESS or the payer data
                // access item, and the payer data access flag is not read in this case.
                listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE, UPDATE_DEMOGRAPHICS, CHANGE_OF_PCP));
                listMenuChild.put(INBOX, new ArrayList<>());
                // KY is the only case here that gives CLAIMS sub-items; the others map it to an
                // empty list.
                listMenuChild.put(CLAIMS, Arrays.asList(CLAIMS_SEARCH, DEBUCTIBLE_STATEMENT));
                listMenuChild.put(NEWS_FEED, new ArrayList<>());

                listMenuChild.put(MEDICATIONS, Arrays.asList(VIEW_MEDICATIONS, PHARMACY_CLAIMS));

                listMenuChild.put(MENU_CHQ, new ArrayList<>());
                listMenuChild.put(BHABOUT_US, new ArrayList<>());
                listMenuChild.put(SETTINGS, new ArrayList<>());
                listMenuChild.put(LOGOUT, new ArrayList<PortalKey>());

                // Adding data to menu model
                actualMenu.setListParent(listMenuParent);
                actualMenu.setListChild(listMenuChild);

                break;
            }

            // PHASE2A gates ID_CARD and MEDICATIONS on canViewId, adds the optional
            // WELLNESS_REWARD section, and picks profile sub-items from USER_TYPE, OH_RISE_USER
            // and the payer data access flag.
            case PHASE2A: {
                // Adding Parent Menu Items
                listMenuParent.add(new ParentMenuModel(ABHHOME, ABHHOME.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(BHFIND_PROVIDER, BHFIND_PROVIDER.toString().toLowerCase(Locale.getDefault())));

                // canViewId is evaluated first, so it is unboxed in this case even for an
                // OH_RISE_USER; MEDICATIONS rides on the same condition as ID_CARD, while its
                // child entry below depends only on OH_RISE_USER.
                if (canViewId && !WebFragment.OH_RISE_USER) {
                    listMenuParent.add(new ParentMenuModel(ID_CARD, ID_CARD.toString().toLowerCase(Locale.getDefault())));
                    listMenuParent.add(new ParentMenuModel(MEDICATIONS, MEDICATIONS.toString().toLowerCase(Locale.getDefault())));
                }
                listMenuParent.add(new ParentMenuModel(INBOX, INBOX.toString().toLowerCase(Locale.getDefault())));

                if (showMenuChq)
                    listMenuParent.add(new ParentMenuModel(MENU_CHQ, MENU_CHQ.toString().toLowerCase(Locale.getDefault())));

                // For an OH_RISE_USER neither the standalone care-plan entry nor the
                // support-circle parent is added.
                if (!WebFragment.OH_RISE_USER) {
                    if (!showCarePlan) {
                        listMenuParent.add(new ParentMenuModel(BHMY_CARE_PLAN, BHMY_CARE_PLAN.toString().toLowerCase(Locale.getDefault())));
                        listMenuChild.put(BHMY_CARE_PLAN, Arrays.asList(CARE_PLAN));
                    }

                    // The parent is gated by OH_RISE_USER, but the SUPPORT_CIRCLE child entry
                    // below is put whenever isSupportCircle is true, so an OH_RISE_USER can have
                    // that child entry without its parent.
                    if (isSupportCircle)
                        listMenuParent.add(new ParentMenuModel(SUPPORT_CIRCLE, SUPPORT_CIRCLE.toString().toLowerCase(Locale.getDefault())));
                }

                listMenuParent.add(new ParentMenuModel(BHMEMBER_MATERIALS, BHMEMBER_MATERIALS.toString().toLowerCase(Locale.getDefault())));

                if (myCareTeamEnabled) {
                    listMenuParent.add(new ParentMenuModel(MY_CARE_TEAM, MY_CARE_TEAM.toString().toLowerCase(Locale.getDefault())));

                    if (canSendMessage)
                        listMenuChild.put(MY_CARE_TEAM, Arrays.asList(SEND_MESSAGE, CONNECT));
                    else
                        listMenuChild.put(MY_CARE_TEAM, Arrays.asList(CONNECT));
                }

                // The wellness reward section is controlled by a MainShared flag, not a parameter,
                // and when shown it always carries all seven sub-items in the listed order.
                if (mainShared.getBoolean_menu_wellness_reward()) {
                    listMenuParent.add(new ParentMenuModel(WELLNESS_REWARD, WELLNESS_REWARD.toString().toLowerCase(Locale.getDefault())));
                    // Built as a mutable ArrayList, though no removal step follows for this list.
                    listMenuChild.put(WELLNESS_REWARD, new ArrayList<>(Arrays.asList(SUB_DIABETES_WELLNESS, SUB_PEDIATRICS, SUB_WOMEN_WELLNESS, SUB_TED_WELLNESS, SUB_MATERNITY_WELLNESS,
                            SUB_MENS_WELLNESS, SUB_CALL_SHOTS_WELLNESS
                    )));
                }

                if (costExtraBenefitsEnabled)
                    listMenuParent.add(new ParentMenuModel(COST_EXTRA_BENEFITS, COST_EXTRA_BENEFITS.toString().toLowerCase(Locale.getDefault())));

                if (completeHraEnabled) {
                    listMenuParent.add(new ParentMenuModel(COMPLETE_A_HRA, COMPLETE_A_HRA.toString().toLowerCase(Locale.getDefault())));
                    listMenuChild.put(COMPLETE_A_HRA, new ArrayList<PortalKey>());
                }

                // Identical health-tools logic to PHASE1 and KY: full list, then one in-place
                // removal per disabled flag.
                if (healthToolsEnabled) {
                    listMenuParent.add(new ParentMenuModel(HEALTH_TOOLS, HEALTH_TOOLS.toString().toLowerCase(Locale.getDefault())));

                    if (showCarePlan) {
                        listMenuChild.put(HEALTH_TOOLS, new ArrayList<>(Arrays.asList(SUB_MENU_HRQ_ADULTS, SUB_MENU_HRQ_CHILD, SUB_MENU_NOP, SUB_MENU_EXTRA_BENEFITS, SUB_MENU_CARE_MANAGEMENT, BHMY_CARE_PLAN, HNA)));
                    } else {
                        listMenuChild.put(HEALTH_TOOLS, new ArrayList<>(Arrays.asList(SUB_MENU_HRQ_ADULTS, SUB_MENU_HRQ_CHILD, SUB_MENU_NOP, SUB_MENU_EXTRA_BENEFITS, SUB_MENU_CARE_MANAGEMENT, HNA)));
                    }

                    if (!showHrqAdults) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_HRQ_ADULTS))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showHrqChild) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_HRQ_CHILD))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showNop) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_NOP))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showExtraBenefits) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_EXTRA_BENEFITS))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!showCareManagement) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(SUB_MENU_CARE_MANAGEMENT))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                    if (!mainShared.getBoolean_sub_menu_hna()) {
                        List<PortalKey> list = listMenuChild.get(HEALTH_TOOLS);
                        ListIterator<PortalKey> i = list.listIterator();
                        while (i.hasNext()) {
                            PortalKey keyTemp = i.next();
                            if (keyTemp.equals(HNA))
                                i.remove();
                        }
                        listMenuChild.put(HEALTH_TOOLS, list);
                    }

                }

                listMenuParent.add(new ParentMenuModel(PROFILE, PROFILE.toString().toLowerCase(Locale.getDefault())));
                if (mainShared.isSAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(START_NEW_ASSESSMENT, MY_ASSESSMENT));
                } else if (mainShared.isVAUser()) {

                    listMenuParent.add(new ParentMenuModel(ASSESSMENT, ASSESSMENT.toString().toLowerCase(Locale.getDefault())));

                    listMenuChild.put(ASSESSMENT, Arrays.asList(MY_ASSESSMENT));
                }
                // NEWS_FEED is always shown in this case; CLAIMS is removed for an OH_RISE_USER.
                listMenuParent.add(new ParentMenuModel(NEWS_FEED, NEWS_FEED.toString().toLowerCase(Locale.getDefault())));
                if (!WebFragment.OH_RISE_USER) {
                    listMenuParent.add(new ParentMenuModel(CLAIMS, CLAIMS.toString().toLowerCase(Locale.getDefault())));
                }

                listMenuParent.add(new ParentMenuModel(BHABOUT_US, BHABOUT_US.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(SETTINGS, SETTINGS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(LOGOUT, LOGOUT.toString().toLowerCase(Locale.getDefault())));

                // Adding Child Menu Items
                listMenuChild.put(ABHHOME, new ArrayList<>());
                listMenuChild.put(BHFIND_PROVIDER, new ArrayList<>());
                // Braceless nesting again: the else pairs with if (canViewId), so ID_CARD gets no
                // child entry for an OH_RISE_USER.
                if (!WebFragment.OH_RISE_USER)
                    if (canViewId) {
                        listMenuChild.put(ID_CARD, Arrays.asList(VIEW_ID_CARD, REQUEST_ID_CARD));
                    } else {
                        listMenuChild.put(ID_CARD, Arrays.asList(REQUEST_ID_CARD));
                    }

                // Not guarded by OH_RISE_USER, unlike the matching parent above.
                if (isSupportCircle)
                    listMenuChild.put(SUPPORT_CIRCLE, Arrays.asList(CONTACT_SUPPORT_CIRCLE, VIEW_SUPPORT_CIRCLE, CREATE_MY_TASKS));

                listMenuChild.put(BHMEMBER_MATERIALS, new ArrayList<>());
                listMenuChild.put(COST_EXTRA_BENEFITS, new ArrayList<>());

                // Comparing with the literal first means a null USER_TYPE simply takes the else
                // branch instead of throwing.
                if ("KS".equals(WebFragment.USER_TYPE)) {
                    // For a KS user the payer data access flag picks a three-item list
                    // (VIEW_PROFILE, CURRENT_DATA_ACCESS, TRANSMIT_PAYER_DATA) when true and a
                    // five-item list when false; TRANSMIT_PAYER_DATA is in both.
                    if (mainShared.isP2P_SubMenu_Payer_Data_Access()) {
                        listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE, CURRENT_DATA_ACCESS, TRANSMIT_PAYER_DATA));
                    } else {
                        listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE, UPDATE_DEMOGRAPHICS, CHANGE_OF_PCP, CURRENT_DATA_ACCESS, TRANSMIT_PAYER_DATA));
                    }
                } else {
                    // For other users the two flags combine into four lists: not OH_RISE_USER with
                    // the flag set gives five items, without it four; OH_RISE_USER drops
                    // CHANGE_OF_PCP, giving four with the flag and three without.
                    if (!WebFragment.OH_RISE_USER) {
                        if (mainShared.isP2P_SubMenu_Payer_Data_Access()) {
                            listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE, UPDATE_DEMOGRAPHICS, CHANGE_OF_PCP, CURRENT_DATA_ACCESS, TRANSMIT_PAYER_DATA));
                        } else {
                            listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE, UPDATE_DEMOGRAPHICS, CHANGE_OF_PCP, CURRENT_DATA_ACCESS));
                        }
                    } else {
                        if (mainShared.isP2P_SubMenu_Payer_Data_Access()) {
                            listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE, UPDATE_DEMOGRAPHICS,  CURRENT_DATA_ACCESS, TRANSMIT_PAYER_DATA));
                        } else {
                            listMenuChild.put(PROFILE, Arrays.asList(VIEW_PROFILE, UPDATE_DEMOGRAPHICS, CURRENT_DATA_ACCESS));
                        }
                    }
                }

                // These four empty child entries are put regardless of flags.
                listMenuChild.put(NEWS_FEED, new ArrayList<PortalKey>());
                listMenuChild.put(INBOX, new ArrayList<PortalKey>());
                // CLAIMS and MEDICATIONS child entries follow OH_RISE_USER only, so MEDICATIONS
                // keeps its two sub-items even when canViewId false left it out of the parent
                // list.
                if (!WebFragment.OH_RISE_USER) {
                    listMenuChild.put(CLAIMS, new ArrayList<PortalKey>());
                    listMenuChild.put(MEDICATIONS, Arrays.asList(VIEW_MEDICATIONS, PHARMACY_CLAIMS));
                }
                listMenuChild.put(MENU_CHQ, new ArrayList<PortalKey>());
                listMenuChild.put(BHABOUT_US, new ArrayList<PortalKey>());
                listMenuChild.put(SETTINGS, new ArrayList<PortalKey>());
                listMenuChild.put(LOGOUT, new ArrayList<PortalKey>());

                // Adding data to menu model
                actualMenu.setListParent(listMenuParent);
                actualMenu.setListChild(listMenuChild);
                break;
            }

            // The support-circle layout is fixed: it reads no parameters and no MainShared flags,
            // so every call returns the same ten parents.
            case SUPPORTCIRCLE: {
                // Adding Parent Menu Items
                listMenuParent.add(new ParentMenuModel(ABHHOME, ABHHOME.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(BHFIND_PROVIDER, BHFIND_PROVIDER.toString().toLowerCase(Locale.getDefault())));

                listMenuParent.add(new ParentMenuModel(INBOX, INBOX.toString().toLowerCase(Locale.getDefault())));
                // SUPPORT_CIRCLE is always present here with CONTACT_SUPPORT_CIRCLE and TASKS, a
                // different sub-item set from the three used in KY and PHASE2A.
                listMenuParent.add(new ParentMenuModel(SUPPORT_CIRCLE, SUPPORT_CIRCLE.toString().toLowerCase(Locale.getDefault())));

                listMenuParent.add(new ParentMenuModel(BHMEMBER_MATERIALS, BHMEMBER_MATERIALS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(PROFILE, PROFILE.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(NEWS_FEED, NEWS_FEED.toString().toLowerCase(Locale.getDefault())));


                listMenuParent.add(new ParentMenuModel(BHABOUT_US, BHABOUT_US.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(SETTINGS, SETTINGS.toString().toLowerCase(Locale.getDefault())));
                listMenuParent.add(new ParentMenuModel(LOGOUT, LOGOUT.toString().toLowerCase(Locale.getDefault())));


                // Adding Child Menu Items
                listMenuChild.put(ABHHOME, new ArrayList<PortalKey>());
                listMenuChild.put(NEWS_FEED, new ArrayList<PortalKey>());
                listMenuChild.put(BHFIND_PROVIDER, new ArrayList<PortalKey>());
                listMenuChild.put(SUPPORT_CIRCLE, Arrays.asList(CONTACT_SUPPORT_CIRCLE, TASKS));
                listMenuChild.put(BHMEMBER_MATERIALS, new ArrayList<PortalKey>());
                // PROFILE has no sub-items in this layout, unlike every other case.
                listMenuChild.put(PROFILE, new ArrayList<PortalKey>());
                listMenuChild.put(INBOX, new ArrayList<PortalKey>());

                listMenuChild.put(BHABOUT_US, new ArrayList<PortalKey>());
                // MENU_CHQ has a child entry but no parent entry in this case.
                listMenuChild.put(MENU_CHQ, new ArrayList<PortalKey>());
                listMenuChild.put(SETTINGS, new ArrayList<PortalKey>());
                listMenuChild.put(LOGOUT, new ArrayList<PortalKey>());

                // Adding data to menu model
                actualMenu.setListParent(listMenuParent);
                actualMenu.setListChild(listMenuChild);


                break;
            }

            // Any MenuType not listed above leaves actualMenu with neither list set.
            default:
                break;

        }

        // Always non-null; the caller must handle the default case's MenuModel, which had no lists
        // assigned.
        return actualMenu;
    }

    /**
     * Returns a new map on each call covering all nine cells of the 3x3 grid (PANEL_1_1 through
     * PANEL_3_3); values are Android drawable resource IDs.
     */
    public HashMap<PanelKey, Integer> loadPanelImagesKy() {

        HashMap<PanelKey, Integer> imagesPanel = new HashMap<>();

        // Each cell key here must match a key in loadPanelMenusKy so a tile's image and its target
        // refer to the same cell; changing one map without the other mismatches the tile.
        imagesPanel.put(PANEL_1_1, R.drawable.panel_inbox);
        imagesPanel.put(PANEL_1_2, R.drawable.panel_request_id_card);
        imagesPanel.put(PANEL_1_3, R.drawable.panel_aboutus_ky);
        imagesPanel.put(PANEL_2_1, R.drawable.panel_find_provider);
        imagesPanel.put(PANEL_2_2, R.drawable.panel_profile);
        imagesPanel.put(PANEL_2_3, R.drawable.panel_payment_ky);
        imagesPanel.put(PANEL_3_1, R.drawable.panel_member_materials);
        imagesPanel.put(PANEL_3_2, R.drawable.panel_myclaims_ky);
        imagesPanel.put(PANEL_3_3, R.drawable.panel_medications);

        return imagesPanel;
    }

    /**
     * Pairs with loadPanelImagesKy over the same nine cells, mapping each tile to the PortalKey it
     * opens, a mix of top-level keys such as INBOX and sub-item keys such as VIEW_PROFILE.
     */
    public HashMap<PanelKey, PortalKey> loadPanelMenusKy() {

        HashMap<PanelKey, PortalKey> panelMenuItems = new HashMap<>();

        panelMenuItems.put(PANEL_1_1, INBOX);
        panelMenuItems.put(PANEL_1_2, REQUEST_ID_CARD);
        panelMenuItems.put(PANEL_1_3, BHABOUT_US);
        panelMenuItems.put(PANEL_2_1, BHFIND_PROVIDER);
        panelMenuItems.put(PANEL_2_2, VIEW_PROFILE);
        // The payment tile targets MAKE_A_PAYMNET, a sub-item key, while its image sits on the
        // same cell PANEL_2_3.
        panelMenuItems.put(PANEL_2_3, MAKE_A_PAYMNET);
        panelMenuItems.put(PANEL_3_1, BHMEMBER_MATERIALS);
        panelMenuItems.put(PANEL_3_2, CLAIMS);
        panelMenuItems.put(PANEL_3_3, VIEW_MEDICATIONS);

        return panelMenuItems;
    }


    /**
     * The non-KY grid fills seven cells; PANEL_1_2 and PANEL_1_3 have no entry, so a lookup for
     * them returns null.
     */
    public HashMap<PanelKey, Integer> loadPanelImages() {

        HashMap<PanelKey, Integer> imagesPanel = new HashMap<>();

        // PANEL_1_1 holds the about-us image; its target in loadPanelMenus is BHABOUT_US on the
        // same key.
        imagesPanel.put(PANEL_1_1, R.drawable.panel_about);
        imagesPanel.put(PANEL_2_1, R.drawable.panel_find_provider);
        imagesPanel.put(PANEL_2_2, R.drawable.panel_medications);
        imagesPanel.put(PANEL_2_3, R.drawable.panel_profile);
        imagesPanel.put(PANEL_3_1, R.drawable.panel_inbox);
        imagesPanel.put(PANEL_3_2, R.drawable.panel_member_materials);
        imagesPanel.put(PANEL_3_3, R.drawable.panel_request_id_card);

        return imagesPanel;
    }

    /**
     * Pairs with loadPanelImages over the same seven cells and leaves out the same two keys.
     */
    public HashMap<PanelKey, PortalKey> loadPanelMenus() {

        HashMap<PanelKey, PortalKey> panelMenuItems = new HashMap<>();

        panelMenuItems.put(PANEL_1_1, BHABOUT_US);
        panelMenuItems.put(PANEL_2_1, BHFIND_PROVIDER);
        // Unlike the KY grid, this tile targets the top-level MEDICATIONS key rather than
        // VIEW_MEDICATIONS, and PANEL_2_3 targets PROFILE rather than VIEW_PROFILE.
        panelMenuItems.put(PANEL_2_2, MEDICATIONS);
        panelMenuItems.put(PANEL_2_3, PROFILE);
        panelMenuItems.put(PANEL_3_1, INBOX);
        panelMenuItems.put(PANEL_3_2, BHMEMBER_MATERIALS);
        // The ID card tile targets REQUEST_ID_CARD, a sub-item that every ID_CARD child list in
        // loadMenu includes.
        panelMenuItems.put(PANEL_3_3, REQUEST_ID_CARD);

        return panelMenuItems;
    }
}
