/*
 * Holds integer identifiers for the theme picker's layout elements as public static fields, one
 * per name, so other code can refer to an element by field name instead of by a raw number. The
 * values rise in the same order as the names sort, though not one by one, and each name maps to a
 * distinct value. Because the fields are not final, readers get the value at run time rather than
 * a constant folded into their own code.
 */
package com.android.themepicker;

public final class R$id {
    /**
     * Paired with action_scroll_forward below; the two values differ by exactly one.
     */
    public static int action_scroll_backward = 2131296342;
    public static int action_scroll_forward = 2131296343;
    public static int affordances = 2131296356;
    public static int app_icon = 2131296373;
    public static int app_icon_label_container = 2131296374;
    public static int app_icon_style_container = 2131296375;
    public static int app_shape_container = 2131296376;
    public static int clock_axis_preset_slider = 2131296451;
    public static int clock_color_content_stub = 2131296452;
    public static int clock_color_description = 2131296453;
    public static int clock_color_list = 2131296454;
    public static int clock_color_slider = 2131296455;
    public static int clock_color_title = 2131296456;
    public static int clock_customization_new_badge = 2131296457;
    public static int clock_customization_title = 2131296458;
    public static int clock_customization_title_container = 2131296459;
    public static int clock_editor_entry_point_chip = 2131296460;
    /**
     * There is a gap before this value: clock_editor_entry_point_chip is 2131296460 and this is
     * 2131296462, so one id cannot be derived from a neighbour by adding one.
     */
    public static int clock_face_width_container = 2131296462;
    public static int clock_face_width_label = 2131296463;
    public static int clock_floating_sheet_color_content = 2131296464;
    public static int clock_floating_sheet_size_content = 2131296465;
    public static int clock_floating_sheet_style_content = 2131296466;
    public static int clock_host_view = 2131296467;
    public static int clock_preset_border = 2131296468;
    public static int clock_preset_edit_badge = 2131296469;
    public static int clock_style_clock_size_description = 2131296470;
    public static int clock_style_clock_size_switch = 2131296471;
    public static int clock_style_clock_size_title = 2131296472;
    public static int clock_style_list = 2131296473;
    public static int clock_style_list_container = 2131296474;
    public static int color_type_tab_subhead = 2131296481;
    public static int colors_horizontal_list = 2131296482;
    public static int dark_mode_toggle = 2131296513;
    public static int downloading_icon = 2131296540;
    public static int end_affordance = 2131296565;
    public static int floating_sheet_content_container = 2131296590;
    public static int floating_toolbar = 2131296591;
    public static int foreground = 2131296594;
    public static int grid_options = 2131296608;
    public static int icon_style_option_placeholder = 2131296638;
    public static int icon_style_options = 2131296639;
    public static int invisible_grid_option = 2131296654;
    public static int option_entry_description = 2131296807;
    public static int option_entry_icon = 2131296808;
    /**
     * option_entry_icon_1 and option_entry_icon_2 follow option_entry_icon as 2131296809 and
     * 2131296810 after 2131296808; code using numbered icons should refer to each field rather
     * than add an index to the base.
     */
    public static int option_entry_icon_1 = 2131296809;
    public static int option_entry_icon_2 = 2131296810;
    public static int option_entry_icon_compose = 2131296811;
    public static int option_entry_icon_container = 2131296812;
    public static int option_entry_icon_default = 2131296813;
    public static int option_entry_icon_inner_part = 2131296814;
    public static int option_entry_icon_outer_part = 2131296815;
    public static int option_entry_new_chip = 2131296816;
    public static int option_entry_title = 2131296817;
    public static int option_icon = 2131296819;
    public static int option_label = 2131296820;
    public static int option_tile = 2131296821;
    public static int quick_affordance_horizontal_list = 2131296861;
    public static int shape_options = 2131296925;
    public static int show_app_labels_switch = 2131296932;
    public static int show_app_labels_title = 2131296933;
    public static int slot_tabs = 2131296944;
    /**
     * This is the largest value here, 2131296971, matching its place last in name order; its
     * partner end_affordance is 2131296565.
     */
    public static int start_affordance = 2131296971;
}
