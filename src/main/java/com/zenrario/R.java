package com.zenrario;

public final class R {
    public static final class attr {
        /**  Ad size. Must be one of the following constant values.</p>
<p>This enumeration must be in sync with the AdSize enumeration in
AdSize.java</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>banner</code></td><td>0x00000000</td><td>Mobile Marketing Association (MMA) banner ad size (320x50 density-independent
 pixels).</td></tr>
<tr><td><code>fullBanner</code></td><td>0x00000001</td><td>Interactive Advertising Bureau (IAB) full banner ad size (468x60 density-independent
 pixels).</td></tr>
<tr><td><code>largeBanner</code></td><td>0x00000002</td><td>Large banner ad size (320x100 density-independent pixels).</td></tr>
<tr><td><code>leaderboard</code></td><td>0x00000003</td><td>Interactive Advertising Bureau (IAB) leaderboard ad size (728x90 density-independent
 pixels).</td></tr>
<tr><td><code>mediumRectangle</code></td><td>0x00000004</td><td>Interactive Advertising Bureau (IAB) medium rectangle ad size (300x250
 density-independent pixels).</td></tr>
<tr><td><code>smartBanner</code></td><td>0x00000005</td><td>Smart banner ad size. The size varies based on the type of device: "320x50,
 Phone and Tablet" for phones and tablets in portrait mode; "468x60, Tablet"
 for tablets in landscape mode; "320x50, Phone" for phones in landscape mode.</td></tr>
</table>
*/
        public static final int adSize = 2130771968;
        /**  List of supported derived ad sizes. Must be either a comma-delimited
        list of ad size identifiers or a standalone "fluid" ad size, like so:
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><td><code>app:adSizes="320x50,300x250"</code></td><td>for pannels of size 320x50 and 300x250</td></tr>
<tr><td><code>app:adSizes="fluid"</code></td><td>for fluid-style ads</td></tr>
</table>
        */
        public static final int adSizes = 2130771969;
        /**  The AdMob ad unit ID.
        */
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        /**  Works as the aspectRatio attribute in ImageView, except that it makes the
        enclosing view align correctly instead of forcing this one to change its size.
        Note that this attribute requires the presence of the imageAspectRatioAdjust
        attribute, otherwise it is ignored in order to prevent inconsistent layouts.
        */
        public static final int imageAspectRatio = 2130771972;
        /**  Whether to make the aspect ratio of the image adjustable.
        Set to ADJUST_HEIGHT or ADJUST_WIDTH to maintain the aspect ratio,
        ignoring the attribute in the enclosing layout. If set to NONE, or not
        set at all, then the imageAspectRatio attribute is ignored.
        */
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837504;
        public static final int common_google_signin_btn_icon_dark = 2130837505;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837506;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837507;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837508;
        public static final int common_google_signin_btn_icon_disabled = 2130837509;
        public static final int common_google_signin_btn_icon_light = 2130837510;
        public static final int common_google_signin_btn_icon_light_focused = 2130837511;
        public static final int common_google_signin_btn_icon_light_normal = 2130837512;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837513;
        public static final int common_google_signin_btn_text_dark = 2130837514;
        public static final int common_google_signin_btn_text_dark_focused = 2130837515;
        public static final int common_google_signin_btn_text_dark_normal = 2130837516;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837517;
        public static final int common_google_signin_btn_text_disabled = 2130837518;
        public static final int common_google_signin_btn_text_light = 2130837519;
        public static final int common_google_signin_btn_text_light_focused = 2130837520;
        public static final int common_google_signin_btn_text_light_normal = 2130837521;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837522;
        public static final int googleg_disabled_color_18 = 2130837523;
        public static final int googleg_standard_color_18 = 2130837524;
        /**  App icon.
*/
        public static final int icon = 2130837525;
        public static final int main_background = 2130837526;
        public static final int pause = 2130837527;
        public static final int play = 2130837528;
        public static final int points = 2130837529;
        public static final int save = 2130837530;
        public static final int settings = 2130837531;
        public static final int settings_background = 2130837532;
        public static final int splash_screen = 2130837533;
        public static final int stop = 2130837534;
        public static final int thumb = 2130837535;
        public static final int trails = 2130837536;
    }
    public static final class xml {
        public static final int experimental = 2130968576;
    }
    public static final class string {
        public static final int app_name = 2131099671;
        public static final int brush_settings_button = 2131099672;
        public static final int brush_settings_title = 2131099673;
        public static final int brushes_submit_button = 2131099674;
        public static final int buy_full_button = 2131099675;
        public static final int common_google_play_services_enable_button = 2131099648;
        public static final int common_google_play_services_enable_text = 2131099649;
        public static final int common_google_play_services_enable_title = 2131099650;
        public static final int common_google_play_services_install_button = 2131099651;
        public static final int common_google_play_services_install_text = 2131099652;
        public static final int common_google_play_services_install_title = 2131099653;
        public static final int common_google_play_services_notification_ticker = 2131099654;
        public static final int common_google_play_services_unknown_issue = 2131099655;
        public static final int common_google_play_services_unsupported_text = 2131099656;
        public static final int common_google_play_services_update_button = 2131099657;
        public static final int common_google_play_services_update_text = 2131099658;
        public static final int common_google_play_services_update_title = 2131099659;
        public static final int common_google_play_services_updating_text = 2131099660;
        public static final int common_google_play_services_wear_update_text = 2131099661;
        public static final int common_open_on_phone = 2131099662;
        public static final int common_signin_button_text = 2131099663;
        public static final int common_signin_button_text_long = 2131099664;
        /**  Demo status
         */
        public static final int demoStatus = 2131099676;
        public static final int doily_preset = 2131099677;
        public static final int drag_brush = 2131099678;
        public static final int explosive_power = 2131099679;
        public static final int file_save_notice = 2131099680;
        public static final int friction = 2131099681;
        public static final int gravity_dialog_submit = 2131099682;
        public static final int gravity_settings_button = 2131099683;
        public static final int gravity_settings_title = 2131099684;
        public static final int hello = 2131099685;
        public static final int high_button = 2131099686;
        public static final int kaleidoscope_checkbox = 2131099687;
        /**  License fail message
         */
        public static final int license_fail = 2131099688;
        public static final int like_button_text = 2131099689;
        public static final int localization = 2131099690;
        public static final int melee_preset = 2131099691;
        public static final int mylwpservice = 2131099692;
        public static final int nine_pi_eighths_ghost = 2131099693;
        public static final int no_gravity = 2131099694;
        public static final int no_thanks_button = 2131099695;
        public static final int num_particles = 2131099696;
        public static final int one_gravity_point = 2131099697;
        public static final int orbits_brush = 2131099698;
        public static final int orbits_preset = 2131099699;
        public static final int particles_per_poke = 2131099700;
        public static final int particles_text = 2131099701;
        public static final int paths_text = 2131099702;
        public static final int pause_text = 2131099703;
        public static final int pi_ghost = 2131099704;
        public static final int pi_halves_ghost = 2131099705;
        public static final int preset_cancel = 2131099706;
        public static final int preset_submit = 2131099707;
        public static final int presets_button = 2131099708;
        public static final int presets_dialog_title = 2131099709;
        public static final int random_gravity = 2131099710;
        public static final int rate_button_text = 2131099711;
        /**  Strings for settings panel
         */
        public static final int s1 = 2131099665;
        public static final int s2 = 2131099666;
        public static final int s3 = 2131099667;
        public static final int s4 = 2131099668;
        public static final int s5 = 2131099669;
        public static final int s6 = 2131099670;
        public static final int sales_point_1 = 2131099712;
        public static final int sales_point_2 = 2131099713;
        public static final int sales_point_3 = 2131099714;
        public static final int sales_point_4 = 2131099715;
        public static final int save_text = 2131099716;
        public static final int scattershot_preset = 2131099717;
        public static final int screen_boundaries = 2131099718;
        public static final int settings_button = 2131099719;
        public static final int settings_exit_button = 2131099720;
        public static final int settings_menu_item_text = 2131099721;
        public static final int settings_reset_button = 2131099722;
        public static final int sky_writing_preset = 2131099723;
        public static final int sound = 2131099724;
        public static final int sound_license = 2131099725;
        public static final int standard_brush = 2131099726;
        public static final int standard_gravity = 2131099727;
        public static final int standard_preset = 2131099728;
        public static final int start_button = 2131099729;
        public static final int sub_explosive_power = 2131099730;
        public static final int subs_explosive_power = 2131099731;
        public static final int three_pi_halves_ghost = 2131099732;
        public static final int title_mainscreen = 2131099733;
        public static final int title_settings = 2131099734;
        public static final int two_gravity_points = 2131099735;
    }
    public static final class style {
        /**  Application theme.
 */
        public static final int Theme_IAPTheme = 2131296256;
    }
    public static final class styleable {
        /**  Attributes that can be used with a AdsAttrs.
         <p>Includes the following attributes:</p>
         <table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>
<tr><td><code>{@link #AdsAttrs_adSize com.zenrario:adSize}</code></td><td> Ad size.</td></tr>
<tr><td><code>{@link #AdsAttrs_adSizes com.zenrario:adSizes}</code></td><td> List of supported derived ad sizes.</td></tr>
<tr><td><code>{@link #AdsAttrs_adUnitId com.zenrario:adUnitId}</code></td><td> The AdMob ad unit ID.</td></tr>
</table>
         @see #AdsAttrs_adSize
         @see #AdsAttrs_adSizes
         @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          <p>Must be one of the following constant values.</p>

<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>banner</code></td><td>0x00000000</td><td></td></tr>
<tr><td><code>fullBanner</code></td><td>0x00000001</td><td></td></tr>
<tr><td><code>largeBanner</code></td><td>0x00000002</td><td></td></tr>
<tr><td><code>leaderboard</code></td><td>0x00000003</td><td></td></tr>
<tr><td><code>mediumRectangle</code></td><td>0x00000004</td><td></td></tr>
<tr><td><code>smartBanner</code></td><td>0x00000005</td><td></td></tr>
</table>
          @attr ref com.zenrario.R.styleable#AdsAttrs_adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
           List of supported derived ad sizes. Must be either a comma-delimited
        list of ad size identifiers or a standalone "fluid" ad size, like so:
<table>
<colgroup align="left" />
<colgroup align="left" />
<tr><td><code>app:adSizes="320x50,300x250"</code></td><td>for pannels of size 320x50 and 300x250</td></tr>
<tr><td><code>app:adSizes="fluid"</code></td><td>for fluid-style ads</td></tr>
</table>
          @attr ref com.zenrario.R.styleable#AdsAttrs_adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
           The AdMob ad unit ID.
          @attr ref com.zenrario.R.styleable#AdsAttrs_adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /**  Attributes that can be used with a LoadingImageView.
        <p>Includes the following attributes:</p>
        <table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>
<tr><td><code>{@link #LoadingImageView_circleCrop com.zenrario:circleCrop}</code></td><td></td></tr>
<tr><td><code>{@link #LoadingImageView_imageAspectRatio com.zenrario:imageAspectRatio}</code></td><td> Works as the aspectRatio attribute in ImageView, except that it makes the
        enclosing view align correctly instead of forcing this one to change its size.</td></tr>
<tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.zenrario:imageAspectRatioAdjust}</code></td><td> Whether to make the aspect ratio of the image adjustable.</td></tr>
</table>
        @see #LoadingImageView_circleCrop
        @see #LoadingImageView_imageAspectRatio
        @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.
         */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.
           Works as the aspectRatio attribute in ImageView, except that it makes the
        enclosing view align correctly instead of forcing this one to change its size.
        Note that this attribute requires the presence of the imageAspectRatioAdjust
        attribute, otherwise it is ignored in order to prevent inconsistent layouts.
          @attr ref com.zenrario.R.styleable#LoadingImageView_imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.
           Whether to make the aspect ratio of the image adjustable.
        Set to ADJUST_HEIGHT or ADJUST_WIDTH to maintain the aspect ratio,
        ignoring the attribute in the enclosing layout. If set to NONE, or not
        set at all, then the imageAspectRatio attribute is ignored.
          @attr ref com.zenrario.R.styleable#LoadingImageView_imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**  Attributes that can be used with a SignInButton.
        <p>Includes the following attributes:</p>
        <table>
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Attribute</th><th>Description</th></tr>
<tr><td><code>{@link #SignInButton_buttonSize com.zenrario:buttonSize}</code></td><td></td></tr>
<tr><td><code>{@link #SignInButton_colorScheme com.zenrario:colorScheme}</code></td><td></td></tr>
<tr><td><code>{@link #SignInButton_scopeUris com.zenrario:scopeUris}</code></td><td></td></tr>
</table>
           @see #SignInButton_buttonSize
           @see #SignInButton_colorScheme
           @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.
           @attr ref com.zenrario.R.styleable#SignInButton_buttonSize
         */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.
           @attr ref com.zenrario.R.styleable#SignInButton_colorScheme
         */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link com.zenrario.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.
           @attr ref com.zenrario.R.styleable#SignInButton_scopeUris
         */
        public static final int SignInButton_scopeUris = 2;
    }
    public static final class raw {
        public static final int crackles = 2131034112;
        public static final int pop = 2131034113;
        public static final int pow = 2131034114;
    }
    public static final class layout {
        public static final int brushes_dialog = 2130903040;
        public static final int fireworks_display = 2130903041;
        public static final int gravity_dialog = 2130903042;
        public static final int license_fail = 2130903043;
        public static final int main = 2130903044;
        public static final int presets_dialog = 2130903045;
        public static final int settings = 2130903046;
        public static final int splash = 2130903047;
    }
    public static final class integer {
        /**  Google Play services version
        */
        public static final int google_play_services_version = 2131230720;
    }
    public static final class id {
        public static final int RadioGroup01 = 2131361801;
        public static final int SeekBar_ExplosivePower = 2131361839;
        public static final int SeekBar_Friction = 2131361837;
        public static final int SeekBar_NumParticles = 2131361835;
        public static final int SeekBar_SubExplosivePower = 2131361841;
        public static final int adViewMain = 2131361820;
        public static final int adjust_height = 2131361792;
        public static final int adjust_width = 2131361793;
        public static final int auto = 2131361798;
        public static final int begin = 2131361821;
        public static final int boundaries_checkbox = 2131361818;
        public static final int brushes_ok_button = 2131361810;
        public static final int button_brushes = 2131361843;
        public static final int button_done = 2131361845;
        public static final int button_gravity = 2131361842;
        public static final int button_presets = 2131361844;
        public static final int button_reset_default = 2131361846;
        public static final int checkbox_3pi2_ghost = 2131361808;
        public static final int checkbox_9pi8_ghost = 2131361809;
        public static final int checkbox_kaleidoscope = 2131361805;
        public static final int checkbox_pi2_ghost = 2131361807;
        public static final int checkbox_pi_ghost = 2131361806;
        public static final int dark = 2131361799;
        public static final int explosive_power_label = 2131361838;
        public static final int fireworksDisplayAd = 2131361812;
        public static final int fireworksDisplayParent = 2131361811;
        public static final int friction_label = 2131361836;
        public static final int gravity_ok_button = 2131361819;
        public static final int icon_only = 2131361795;
        public static final int light = 2131361800;
        public static final int none = 2131361794;
        public static final int num_particles_label = 2131361834;
        public static final int option_click_and_explode = 2131361802;
        public static final int option_double_gravity = 2131361815;
        public static final int option_drag_and_sprinkle = 2131361804;
        public static final int option_no_gravity = 2131361817;
        public static final int option_random_fields = 2131361816;
        public static final int option_settings_doily = 2131361828;
        public static final int option_settings_melee = 2131361827;
        public static final int option_settings_orbits = 2131361829;
        public static final int option_settings_scattershot = 2131361830;
        public static final int option_settings_standard = 2131361825;
        public static final int option_settings_writer = 2131361826;
        public static final int option_single_gravity = 2131361814;
        public static final int option_solar_system_orbits = 2131361803;
        public static final int option_standard_gravity = 2131361813;
        public static final int parent_layout = 2131361833;
        public static final int presets_cancel_button = 2131361832;
        public static final int presets_ok_button = 2131361831;
        public static final int presets_radio_group = 2131361824;
        public static final int settings_button = 2131361822;
        public static final int sound_check = 2131361823;
        public static final int standard = 2131361796;
        public static final int sub_explosive_power_label = 2131361840;
        public static final int wide = 2131361797;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131165192;
        public static final int common_google_signin_btn_text_dark_default = 2131165184;
        public static final int common_google_signin_btn_text_dark_disabled = 2131165185;
        public static final int common_google_signin_btn_text_dark_focused = 2131165186;
        public static final int common_google_signin_btn_text_dark_pressed = 2131165187;
        public static final int common_google_signin_btn_text_light = 2131165193;
        public static final int common_google_signin_btn_text_light_default = 2131165188;
        public static final int common_google_signin_btn_text_light_disabled = 2131165189;
        public static final int common_google_signin_btn_text_light_focused = 2131165190;
        public static final int common_google_signin_btn_text_light_pressed = 2131165191;
        /**  Sign-in button colors
*/
        public static final int common_google_signin_btn_tint = 2131165194;
    }
}
