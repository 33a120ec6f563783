/*
 * Holds a fixed table of named int constants, kept as public static final fields of one final
 * class. Callers read a field by name and use its number; no field is computed from another, and
 * nothing here changes once the class is initialized. Every field but one has an inline literal
 * and is a compile-time constant, which the Java compiler copies into each caller's class file.
 * The one field assigned in the static block is instead read from this class at run time. Names
 * run in alphabetical order and values rise strictly with them, so no two fields share a value.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. No constructor is declared, so Java supplies the
 * default one, but every member is static, so an instance would hold nothing.
 */
public final class DrawableRes {

    /**
     * Each inline literal below is a compile-time constant, so changing one reaches only callers
     * that are recompiled; an older caller keeps the number it copied in. When adding a field,
     * keep both rules: names in alphabetical order, values strictly rising.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * Numeric suffixes in names bear no relation to the values. This field ends in 000 and holds
     * 2131230732, while the next ends in 015 and holds 2131230733, just one higher.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The same holds here: suffixes 00001 and 00012 map to the adjacent values 2131230740 and
     * 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * Values are not contiguous. abc_vector_test holds 2131230812 and this field holds 2131230819,
     * a step of 7, so no value can be found by adding an offset to a neighbour or by counting
     * fields.
     */
    public static final int avd_hide_password = 2131230819;
    public static final int avd_show_password = 2131230820;
    public static final int btn_checkbox_checked_mtrl = 2131230906;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230907;
    public static final int btn_checkbox_unchecked_mtrl = 2131230908;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230909;
    public static final int btn_radio_off_mtrl = 2131230911;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230912;
    public static final int btn_radio_on_mtrl = 2131230913;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230914;
    /**
     * The step from btn_radio_on_to_off_mtrl_animation at 2131230914 to this field at 2131230917
     * is 3. Steps between neighbours vary, so each value must be read from its own field.
     */
    public static final int design_bottom_navigation_item_background = 2131230917;
    public static final int design_fab_background = 2131230918;
    public static final int design_ic_visibility = 2131230919;
    public static final int design_ic_visibility_off = 2131230920;
    public static final int design_password_eye = 2131230921;
    public static final int design_snackbar_background = 2131230922;
    /**
     * From design_snackbar_background at 2131230922 to this field at 2131231029 the step is 107.
     * Within this group the steps are 3, 9, 9, 1, 17, 1 and 3, so the fields again fall on
     * scattered values.
     */
    public static final int ic_calendar_black_24dp = 2131231029;
    public static final int ic_clear_black_24dp = 2131231032;
    public static final int ic_edit_black_24dp = 2131231041;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231050;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231051;
    public static final int ic_menu_arrow_down_black_24dp = 2131231068;
    public static final int ic_menu_arrow_up_black_24dp = 2131231069;
    public static final int ic_mtrl_checked_circle = 2131231072;
    public static final int ic_mtrl_chip_checked_black = 2131231073;
    public static final int ic_mtrl_chip_checked_circle = 2131231074;
    public static final int ic_mtrl_chip_close_circle = 2131231075;
    /**
     * From ic_mtrl_chip_close_circle at 2131231075 the value jumps to 2131231144. From here
     * through navigation_empty_icon the values rise by exactly one per field, ending at
     * 2131231153.
     */
    public static final int mtrl_dialog_background = 2131231144;
    public static final int mtrl_dropdown_arrow = 2131231145;
    public static final int mtrl_ic_arrow_drop_down = 2131231146;
    public static final int mtrl_ic_arrow_drop_up = 2131231147;
    public static final int mtrl_ic_cancel = 2131231148;
    public static final int mtrl_ic_error = 2131231149;
    public static final int mtrl_popupmenu_background = 2131231150;
    public static final int mtrl_popupmenu_background_dark = 2131231151;
    public static final int mtrl_tabs_default_indicator = 2131231152;
    public static final int navigation_empty_icon = 2131231153;
    /**
     * These twelve fields run without gaps from 2131231173 to 2131231184, one step per field,
     * after a step of 20 from navigation_empty_icon.
     */
    public static final int notification_action_background = 2131231173;
    public static final int notification_bg = 2131231174;
    public static final int notification_bg_low = 2131231175;
    public static final int notification_bg_low_normal = 2131231176;
    public static final int notification_bg_low_pressed = 2131231177;
    public static final int notification_bg_normal = 2131231178;
    public static final int notification_bg_normal_pressed = 2131231179;
    public static final int notification_icon_background = 2131231180;
    public static final int notification_template_icon_bg = 2131231181;
    public static final int notification_template_icon_low_bg = 2131231182;
    public static final int notification_tile_bg = 2131231183;
    public static final int notify_panel_notification_icon_bg = 2131231184;
    /**
     * This group climbs by one per field from 2131231262 to 2131231294. That run includes
     * qmui_icon_scroll_bar, whose value 2131231277 is set in the static block and falls between
     * 2131231276 and 2131231278.
     */
    public static final int qmui_divider = 2131231262;
    public static final int qmui_divider_bottom_bitmap = 2131231263;
    public static final int qmui_divider_top_bitmap = 2131231264;
    public static final int qmui_icon_checkbox_checked = 2131231265;
    public static final int qmui_icon_checkbox_normal = 2131231266;
    public static final int qmui_icon_checkmark = 2131231267;
    public static final int qmui_icon_chevron = 2131231268;
    public static final int qmui_icon_notify_done = 2131231269;
    public static final int qmui_icon_notify_error = 2131231270;
    public static final int qmui_icon_notify_info = 2131231271;
    public static final int qmui_icon_popup_close = 2131231272;
    public static final int qmui_icon_popup_close_with_bg = 2131231273;
    public static final int qmui_icon_pull_down = 2131231274;
    public static final int qmui_icon_quick_action_more_arrow_left = 2131231275;
    public static final int qmui_icon_quick_action_more_arrow_right = 2131231276;
    /**
     * Declared as a blank final with no initializer, so Java requires it to be assigned exactly
     * once before class initialization ends; the static block does that, and dropping the
     * assignment stops the class from compiling. It is not a constant variable, so it cannot serve
     * as a switch case label or an annotation element value. Each read also goes through this
     * class, initializing it first if needed.
     */
    public static final int qmui_icon_scroll_bar;
    public static final int qmui_icon_switch_checked = 2131231278;
    public static final int qmui_icon_switch_normal = 2131231279;
    public static final int qmui_icon_tip_new = 2131231280;
    public static final int qmui_icon_topbar_back = 2131231281;
    public static final int qmui_popup_arrow_down = 2131231282;
    public static final int qmui_popup_bg = 2131231283;
    public static final int qmui_s_checkbox = 2131231284;
    public static final int qmui_s_icon_switch = 2131231285;
    public static final int qmui_s_list_item_bg_1 = 2131231286;
    public static final int qmui_s_list_item_bg_2 = 2131231287;
    public static final int qmui_s_switch_thumb = 2131231288;
    public static final int qmui_s_switch_track = 2131231289;
    public static final int qmui_switch_thumb = 2131231290;
    public static final int qmui_switch_thumb_checked = 2131231291;
    public static final int qmui_switch_track = 2131231292;
    public static final int qmui_switch_track_checked = 2131231293;
    public static final int qmui_tips_point = 2131231294;
    /**
     * After qmui_tips_point at 2131231294 the value jumps to 2131231357. The last three fields
     * then step by 2 and by 1.
     */
    public static final int test_custom_background = 2131231357;
    public static final int tooltip_frame_dark = 2131231359;
    /**
     * This is the highest value in the table, 2131231360. A new field whose name sorts after this
     * one needs a larger value to keep the rising order.
     */
    public static final int tooltip_frame_light = 2131231360;

    // Assigned here rather than inline, so it is not a compile-time constant
    static {
        // Runs once, when the class is first initialized; the constant fields above are already
        // set by then. Callers read this value from the field rather than copying it in, so
        // changing the number here reaches existing callers without recompiling them, unlike a
        // change to any inline literal.
        qmui_icon_scroll_bar = 2131231277;
    }
}
