package de.cybedex.fifa18guide.lists;

import android.content.Context;

import de.cybedex.fifa18guide.Constants;
import de.cybedex.fifa18guide.R;
import de.cybedex.fifa18guide.Types.TAchievmentInfo;

import java.util.ArrayList;

/**
 * Holds the fixed achievement table, built once per process and shared through getInstance.
 */
public class Achievements {
    private static Achievements instance;
    private ArrayList<TAchievmentInfo> ACHIEVEMENTS = new ArrayList<>();

    /**
     * Not synchronized; the table needs no context, unlike the control lists.
     */
    public static Achievements getInstance(Context context) {
        if (instance == null) instance = new Achievements();
        return instance;
    }

    private Achievements() {
        // Icons are shared round-robin; the single platinum trophy has no store points ("-" in the list).
        ACHIEVEMENTS.add(new TAchievmentInfo("first_goal", R.drawable.img_achievement_1,
                R.string.achievement_first_goal_title, R.string.achievement_first_goal_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("hat_trick_hero", R.drawable.img_achievement_2,
                R.string.achievement_hat_trick_hero_title, R.string.achievement_hat_trick_hero_description,
                Constants.ETrophyType.SILVER, 30));
        ACHIEVEMENTS.add(new TAchievmentInfo("clean_sheet", R.drawable.img_achievement_3,
                R.string.achievement_clean_sheet_title, R.string.achievement_clean_sheet_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("header_hunter", R.drawable.img_achievement_4,
                R.string.achievement_header_hunter_title, R.string.achievement_header_hunter_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("free_kick_master", R.drawable.img_achievement_5,
                R.string.achievement_free_kick_master_title, R.string.achievement_free_kick_master_description,
                Constants.ETrophyType.SILVER, 30));
        ACHIEVEMENTS.add(new TAchievmentInfo("penalty_ice", R.drawable.img_achievement_6,
                R.string.achievement_penalty_ice_title, R.string.achievement_penalty_ice_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("skill_artist", R.drawable.img_achievement_1,
                R.string.achievement_skill_artist_title, R.string.achievement_skill_artist_description,
                Constants.ETrophyType.SILVER, 30));
        ACHIEVEMENTS.add(new TAchievmentInfo(true, "long_range", R.drawable.img_achievement_2,
                R.string.achievement_long_range_title, R.string.achievement_long_range_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("comeback_kings", R.drawable.img_achievement_3,
                R.string.achievement_comeback_kings_title, R.string.achievement_comeback_kings_description,
                Constants.ETrophyType.GOLD, 50));
        ACHIEVEMENTS.add(new TAchievmentInfo("derby_day", R.drawable.img_achievement_4,
                R.string.achievement_derby_day_title, R.string.achievement_derby_day_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("goalkeeper_hero", R.drawable.img_achievement_5,
                R.string.achievement_goalkeeper_hero_title, R.string.achievement_goalkeeper_hero_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("perfect_passer", R.drawable.img_achievement_6,
                R.string.achievement_perfect_passer_title, R.string.achievement_perfect_passer_description,
                Constants.ETrophyType.SILVER, 30));
        ACHIEVEMENTS.add(new TAchievmentInfo("tactician", R.drawable.img_achievement_1,
                R.string.achievement_tactician_title, R.string.achievement_tactician_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("cup_winner", R.drawable.img_achievement_2,
                R.string.achievement_cup_winner_title, R.string.achievement_cup_winner_description,
                Constants.ETrophyType.GOLD, 50));
        ACHIEVEMENTS.add(new TAchievmentInfo("league_champion", R.drawable.img_achievement_3,
                R.string.achievement_league_champion_title, R.string.achievement_league_champion_description,
                Constants.ETrophyType.GOLD, 70));
        ACHIEVEMENTS.add(new TAchievmentInfo(true, "rising_star", R.drawable.img_achievement_4,
                R.string.achievement_rising_star_title, R.string.achievement_rising_star_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("big_spender", R.drawable.img_achievement_5,
                R.string.achievement_big_spender_title, R.string.achievement_big_spender_description,
                Constants.ETrophyType.SILVER, 30));
        ACHIEVEMENTS.add(new TAchievmentInfo("online_debut", R.drawable.img_achievement_6,
                R.string.achievement_online_debut_title, R.string.achievement_online_debut_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo("division_climber", R.drawable.img_achievement_1,
                R.string.achievement_division_climber_title, R.string.achievement_division_climber_description,
                Constants.ETrophyType.SILVER, 30));
        ACHIEVEMENTS.add(new TAchievmentInfo("ultimate_squad", R.drawable.img_achievement_2,
                R.string.achievement_ultimate_squad_title, R.string.achievement_ultimate_squad_description,
                Constants.ETrophyType.GOLD, 50));
        ACHIEVEMENTS.add(new TAchievmentInfo("captain_fantastic", R.drawable.img_achievement_3,
                R.string.achievement_captain_fantastic_title, R.string.achievement_captain_fantastic_description,
                Constants.ETrophyType.SILVER, 30));
        ACHIEVEMENTS.add(new TAchievmentInfo("unbeaten_run", R.drawable.img_achievement_4,
                R.string.achievement_unbeaten_run_title, R.string.achievement_unbeaten_run_description,
                Constants.ETrophyType.GOLD, 50));
        ACHIEVEMENTS.add(new TAchievmentInfo("celebration_time", R.drawable.img_achievement_5,
                R.string.achievement_celebration_time_title, R.string.achievement_celebration_time_description,
                Constants.ETrophyType.BRONZE, 15));
        ACHIEVEMENTS.add(new TAchievmentInfo(true, "world_class", R.drawable.img_achievement_6,
                R.string.achievement_world_class_title, R.string.achievement_world_class_description,
                Constants.ETrophyType.PLATINUM, 0));
    }

    /**
     * Returns all achievements in display order.
     */
    public ArrayList<TAchievmentInfo> getAchievements() {
        return ACHIEVEMENTS;
    }
}
