/*
 * Loads the game's balance tables (enemies, hit data, spawn odds, generation matrices, prices,
 * level scores, bonuses, missions, translations) into in-memory lists and serves lookups over
 * them. On desktop, setup parses bundled .xls sheets through three readers that feed either
 * reflective fillers or custom row consumers, then flushes every list into the "carDataApi.bin"
 * storage. On other platforms no sheets are read, and each empty list is filled from that stored
 * file instead. Lookup methods scan their list linearly and return the first match, or null or 0
 * when nothing matches. Setup must run before any storage-touching method, and it fires
 * EVENT_DATA_LOADED when finished.
 */
package com.cm.road.api;

import cm.common.gdx.AppConfig;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.translation.SpreadsheetUtils;
import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.gdx.app.SetupListener;
import cm.common.gdx.file.SafeFile;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.serialization.EnumStorage;
import cm.common.serialization.NamedStorable;
import cm.common.util.BiCallback;
import cm.common.util.MathUtils;
import cm.common.util.array.ArrayUtils;
import cm.common.util.array.IndexedConsumer;
import app.common.util.impl.ArrayListEx;
import cm.common.util.reflect.KeepClass;
import cm.common.util.reflect.ReflectSerializer;
import cm.common.util.b.CommonUtils;
import cm.common.util.b.StringUtils;

import com.badlogic.gdx.Gdx;
import com.cm.road.api.helpers.GenerationData;
import com.cm.road.api.helpers.ReflectiveFiller;
import com.cm.road.model.common.BonusDuration;
import com.cm.road.model.common.BonusGeneration;
import com.cm.road.model.common.EnemyData;
import com.cm.road.model.common.EnemyHitData;
import com.cm.road.model.common.EnemySet;
import com.cm.road.model.common.GameDistanceScore;
import com.cm.road.model.common.GenerationMatrix;
import com.cm.road.model.common.GenerationMatrix2;
import com.cm.road.model.common.LevelScoresData;
import com.cm.road.model.common.MissionGoalData;
import com.cm.road.model.common.Odds;
import com.cm.road.model.common.Odds.DurationType;
import com.cm.road.model.common.PlayerCarData;
import com.cm.road.model.common.PlayerCarPrice;
import com.cm.road.model.common.Spawn;
import com.cm.road.model.common.TranslationData;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFSheet;

@KeepClass
public class CarDataApi extends BaseModule implements SetupListener {

    String EVENT_PREFIX = NoticeProducer.getNoticePrefix(CarDataApi.class);
    /**
     * Notice name fired at the end of setup, made unique by the class-based prefix.
     */
    String EVENT_DATA_LOADED = EVENT_PREFIX + "EVENT_DATA_LOADED";

    private ArrayListEx<EnemyData> enemyData = new ArrayListEx<>();
    ArrayListEx<PlayerCarData> playerCarData = new ArrayListEx<>();
    ArrayListEx<EnemyHitData> enemyHitData = new ArrayListEx<>();
    private ArrayListEx<EnemySet> enemySet = new ArrayListEx<>();
    private ArrayListEx<GenerationMatrix> GenerationMatrix = new ArrayListEx<>();
    private ArrayListEx<Odds> Odds = new ArrayListEx<>();
    private ArrayListEx<Spawn> Spawn = new ArrayListEx<>();
    private ArrayListEx<GenerationMatrix2> GenerationMatrix2 = new ArrayListEx<>();
    private ArrayListEx<GameDistanceScore> GameDistanceScore = new ArrayListEx<>();
    private ArrayListEx<PlayerCarPrice> PlayerCarPrice = new ArrayListEx<>();
    private ArrayListEx<LevelScoresData> LevelScoresData = new ArrayListEx<>();
    private ArrayListEx<BonusDuration> BonusDuration = new ArrayListEx<>();
    private ArrayListEx<BonusGeneration> BonusGeneration = new ArrayListEx<>();
    private ArrayListEx<MissionGoalData> MissionGoalData = new ArrayListEx<>();
    private ArrayListEx<TranslationData> TranslationData = new ArrayListEx<>();

    /**
     * Null until setup registers it, so copy, flushData and saveModel must not run before setup.
     */
    EnumStorage<SaveStorageKeys> storage;

    /**
     * Fills a table from storage only when the table is still empty and the stored list has
     * entries. This keeps already-filled data from being appended to twice.
     */
    private <T> void copy(SaveStorageKeys key, ArrayList<T> to) {
        if(ArrayUtils.isEmpty(to) && !ArrayUtils.isEmpty(storage.getList(key))) {
            ArrayUtils.copyInto(storage.getList(key), to);

            PrintStream out = System.out;
            new StringBuilder("EnemyCarDataApi.copy() ").append(key).append(" ").append(to.size());
        }
    }

    /**
     * Each table is wrapped in a new ArrayList so the storage holds a snapshot taken at this
     * moment. The single flush at the end writes all fifteen entries together.
     */
    private static void flushData(CarDataApi api) {
        api.storage.put(SaveStorageKeys.EnemyData, new ArrayList<>(api.enemyData));
        api.storage.put(SaveStorageKeys.EnemyHitData, new ArrayList<>(api.enemyHitData));
        api.storage.put(SaveStorageKeys.PlayerCarData, new ArrayList<>(api.playerCarData));
        api.storage.put(SaveStorageKeys.EnemySet, new ArrayList<>(api.enemySet));
        api.storage.put(SaveStorageKeys.GenerationMatrix, new ArrayList<>(api.GenerationMatrix));
        api.storage.put(SaveStorageKeys.Odds, new ArrayList<>(api.Odds));
        api.storage.put(SaveStorageKeys.Spawn, new ArrayList<>(api.Spawn));
        api.storage.put(SaveStorageKeys.GenerationMatrix2, new ArrayList<>(api.GenerationMatrix2));
        api.storage.put(SaveStorageKeys.GameDistanceScore, new ArrayList<>(api.GameDistanceScore));
        api.storage.put(SaveStorageKeys.PlayerCarPrice, new ArrayList<>(api.PlayerCarPrice));
        api.storage.put(SaveStorageKeys.LevelScoresData, new ArrayList<>(api.LevelScoresData));
        api.storage.put(SaveStorageKeys.BonusDuration, new ArrayList<>(api.BonusDuration));
        api.storage.put(SaveStorageKeys.BonusGeneration, new ArrayList<>(api.BonusGeneration));
        api.storage.put(SaveStorageKeys.MissionGoalData, new ArrayList<>(api.MissionGoalData));
        api.storage.put(SaveStorageKeys.TranslationData, new ArrayList<>(api.TranslationData));
        api.storage.flush();
    }

    /**
     * Row 0 of the first sheet is the header, and every later row is passed to the callback
     * together with that header. An IOException is only printed, so that table stays as it was and
     * setup continues. Other exceptions reach the catch in setup.
     */
    private void readXlsCaptureFile (String path, BiCallback<String[], String[]> iterator) {
        try {
            HSSFSheet sheet = SpreadsheetUtils.openWorkbook(Gdx.files.internal(path).read()).getSheetAt(0);
            // getLastRowNum is zero-based, so adding one gives the row count; a sheet with rows 0
            // to 10 yields 11.
            int lines = sheet.getLastRowNum() + 1;

            String[] names = SpreadsheetUtils.readRow(sheet, 0);
            assert SpreadsheetUtils.validateEnglishLetters(names, "line 2");

            for (int row = 1; row < lines; row++) {
                String[] values = SpreadsheetUtils.readRow(sheet, row);
                assert SpreadsheetUtils.validateEnglishLetters(values, "line " + (row + 1));
                iterator.call(names, values);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transposed form of readXlsCaptureFile: column 0 holds the field names and each later column
     * is one record. The column count comes from the first row alone.
     */
    private void readXlsCaptureFileVertical (String path, BiCallback<String[], String[]> iterator) {
        try {
            HSSFSheet sheet = SpreadsheetUtils.openWorkbook(Gdx.files.internal(path).read()).getSheetAt(0);
            int cells = sheet.getRow(0).getLastCellNum();
            String[] names = SpreadsheetUtils.readColumn(sheet, 0);
            assert SpreadsheetUtils.validateEnglishLetters(names, "line 2");

            for (int col = 1; col < cells; col++) {
                String[] values = SpreadsheetUtils.readColumn(sheet, col);
                assert SpreadsheetUtils.validateEnglishLetters(values, "line " + (col + 1));
                iterator.call(names, values);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the capture readers, no header is split off. Rows from fromIndex onward go to the
     * consumer with their zero-based index, and the consumer's boolean result is ignored.
     */
    private void readXlsFile (String path, int fromIndex, IndexedConsumer<String[]> iterator) {
        try {
            HSSFSheet sheet = SpreadsheetUtils.openWorkbook(Gdx.files.internal(path).read()).getSheetAt(0);
            int lines = sheet.getLastRowNum() + 1;

            for (int row = fromIndex; row < lines; row++) {
                String[] values = SpreadsheetUtils.readRow(sheet, row);
                iterator.accept(values, row);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The stored bonus level is compared against bonusId minus one, so level 3 matches the row
     * with bonusId 2. The first matching row decides the result. Within it, a constant with no
     * case returns 0, and no matching row also gives 0.
     */
    public float getBonusDuration(PlayerApi.PlayerSave save) {
        assert save.name().startsWith("Bonus");

        for(BonusDuration d : BonusDuration){
            if (d.bonusId != save.getInt() - 1) continue;

            switch (save){
                case BonusMagnetLevel: return d.magnet;
                case BonusScoreLevel: return d.score;
                case BonusWrenchLevel: return d.wrench;
                case BonusBoostLevel: return d.boost;
                case BonusDoubleWeaponLevel: return d.double_weapon;
            }
            return 0;
        }

        return 0;
    }

    /**
     * Returns the first row whose duration range contains the value, so overlapping ranges resolve
     * in sheet order; null if none does.
     */
    public BonusGeneration getBonusGeneration(float duration) {
        for(BonusGeneration g : BonusGeneration){
            if (MathUtils.isFloatInRange(duration, g.durationMin,g.durationMax)) return g;
        }
        return null;
    }

    /**
     * Returns the live list, unlike the read-only views given by getPlayerCarData and
     * getMissionGoalData.
     */
    public ArrayList<EnemyData> getData() {
        assert !ArrayUtils.isEmpty(enemyData);
        return enemyData;
    }
    public EnemySet getEnemiesSet(int index) {
        for(EnemySet set : enemySet){
            if (set.setId == index) return set;
        }
        return null;
    }
    public EnemyData getEnemyData(String nameId) {
        for(EnemyData d : enemyData){
            if (d.texture.name().equals(nameId)) return d;
        }

        return null;
    }
    /**
     * A hit row matches only when both groupId and mod equal the enemy's; the first such row wins.
     */
    public EnemyHitData getEnemyHitData(EnemyData e) {
        for(EnemyHitData d : enemyHitData){
            if (d.groupId == e.groupId && d.mod == e.mod) return d;
        }

        return null;
    }
    public GenerationMatrix getGenerationMatrix(int matrixId) {
        for(GenerationMatrix gm : GenerationMatrix){
            if(gm.matrixId == matrixId) return gm;
        }
        return null;
    }
    public GenerationMatrix2 getGenerationMatrix2(int variableDescription) {
        for(GenerationMatrix2 g : GenerationMatrix2){
            if (g.variableDescription == variableDescription) return g;
        }
        return null;
    }
    public EnemyData getItem (EnemyData.EnemyId id) {
        for(EnemyData data : enemyData){
            if(data.texture == id) return data;
        }

        return null;

    }
    /**
     * Integer division makes the extrapolation step once per 100 levels. For level 450, (450 -
     * 200) / 100 = 2, and 2 * 1.01 * 60963720 = 123146714.4, which truncates to 123146714. Any
     * unlisted level from 101 to 299 gives 0.
     */
    public int getLevelScoresByLevel(int level) {
        for(LevelScoresData l : LevelScoresData){
            if (l.Level == level) return l.Scores;
        }

        // levels missing from the table are extrapolated
        return (int)((level - 200) / 100 * 1.01 * 60963720);
    }

    public List<MissionGoalData> getMissionGoalData() {
        return CommonUtils.wrapReadOnly(MissionGoalData);
    }
    /**
     * The time is bucketed into a DurationType. The first Odds row for that bucket supplies the
     * value for the group, and 0 is returned when no row has that bucket.
     */
    public float getOdds(GenerationData.EnemyTypeId groupId, float time) {
        DurationType durationType = DurationType.get(time);
        for(Odds o : Odds){
            if(o.duration != durationType) continue;

            return o.getValue(groupId);
        }

        return 0f;
    }


    public PlayerCarData getPlayerCarData(int level, PlayerCarData.DataType type) {
        PrintStream out = System.out;
        new StringBuilder("CarDataApi.getPlayerCarData() ").append(level).append(" ").append(type);

        for(PlayerCarData c : getPlayerCarData()){
            if (c.level == level && c.type == type) return c;
        }

        return null;
    }
    public List<PlayerCarData> getPlayerCarData() {
        return CommonUtils.wrapReadOnly(playerCarData);
    }
    public PlayerCarPrice getPlayerCarPrice(PlayerApi.PlayerCar playerCar) {
        for(PlayerCarPrice p : PlayerCarPrice) {
            if(p.PlayerCar == playerCar) return p;
        }

        return null;
    }
    /**
     * Returns the live list, so callers can change the stored translations.
     */
    public List<TranslationData> getTranslationData() {
        return TranslationData;
    }

    /**
     * Writes only the enemy table back to storage; the other tables keep whatever was last
     * flushed.
     */
    public void saveModel() {
        storage.put(SaveStorageKeys.EnemyData, new ArrayList(enemyData));
        storage.flush();
    }


    @Override
    public void setup() {

        // An exception while parsing skips the remaining sheets but is caught here. Storage is
        // still registered, but the partial tables are not stored and the loaded event does not fire.
        boolean parsed = false;
        try {

            // Sheets are parsed only on desktop. Elsewhere the lists stay empty here and are
            // filled from storage further down.
            if(AppConfig.isDesktop()){
                readXlsCaptureFile("enemiesData.xls", new ReflectiveFiller<>(EnemyData.class, enemyData));
                readXlsCaptureFile("enemiesSets.xls", new ReflectiveFiller<>(EnemySet.class, enemySet));
                readXlsCaptureFile("generationMatrix.xls", new ReflectiveFiller<>(GenerationMatrix.class, GenerationMatrix));
                readXlsCaptureFile("odds.xls", new ReflectiveFiller<>(Odds.class, Odds));
                readXlsCaptureFile("spawn.xls", new ReflectiveFiller<>(Spawn.class, Spawn));
                readXlsCaptureFileVertical("generationMatrix2.xls", new ReflectiveFiller<>(GenerationMatrix2.class, GenerationMatrix2));
                readXlsCaptureFileVertical("GameDistanceScore.xls", new ReflectiveFiller<>(GameDistanceScore.class, GameDistanceScore));
                readXlsCaptureFile("playerCarPrice.xls", new ReflectiveFiller<>(PlayerCarPrice.class, PlayerCarPrice));
                readXlsCaptureFile("LevelScoresData.xls", new ReflectiveFiller<>(LevelScoresData.class, LevelScoresData));
                readXlsCaptureFileVertical("BonusDuration.xls", new ReflectiveFiller<>(BonusDuration.class, BonusDuration));
                readXlsCaptureFile("BonusGeneration.xls", new ReflectiveFiller<>(BonusGeneration.class, BonusGeneration));
                readXlsCaptureFile("MissionGoals.xls", new ReflectiveFiller<>(MissionGoalData.class, MissionGoalData));
                readXlsCaptureFile("translation.xls", new ReflectiveFiller<>(TranslationData.class, TranslationData));

                // fromIndex 1 skips the header row, and each remaining row is given whole to the
                // PlayerCarData constructor.
                readXlsFile("playerCarData.xls", 1, new IndexedConsumer<String[]>() {
                    @Override public final boolean accept(String[] value, int index) {
                        playerCarData.add(new PlayerCarData(value));
                        return false;
                    }
                });
                // fromIndex 0 is required because the header row creates the EnemyHitData objects
                // that later rows fill.
                readXlsFile("enemyHits.xls", 0, new IndexedConsumer<String[]>() {
                    @Override public final boolean accept(String[] value, int index) {
                        // first row holds the column ids, following rows the values per data type
                        if(index == 0){
                            for (int i = 1, n = value.length; i < n; i++) {
                                if (StringUtils.isEmpty((CharSequence) value[i])) continue;
                                // Non-empty header cells create the hit entries in column order,
                                // so the i-th entry receives cell i + 1 of each value row.
                                enemyHitData.add(new EnemyHitData(value[i]));
                            }
                        }
                        else {
                            // Cell 0 names the field to set; a value row therefore needs at least
                            // one cell per created entry after it.
                            EnemyHitData.DataType type = CommonUtils.enumByName(EnemyHitData.DataType.class, value[0]);
                            for (int i = 0, n = CarDataApi.this.enemyHitData.size(); i < n; i++) {
                                CarDataApi.this.enemyHitData.get(i).setData(type, StringUtils.parseNumber(value[i + 1]));
                            }
                        }
                        return false;
                    }
                });
            }
            parsed = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Registered after parsing, on every platform. The anonymous subclass chooses how the
        // backing file is made.
        storage = GameApplication.getService(StorageManager.class).register(new EnumStorage<SaveStorageKeys>("carDataApi.bin", "CAR_DATA_STORAGE_PASSWORD", ReflectSerializer.createSerializers(EnemyData.class, PlayerCarData.class, EnemyHitData.class, EnemySet.class, GenerationMatrix.class, Odds.class, Spawn.class, GenerationMatrix2.class, GameDistanceScore.class, PlayerCarPrice.class, LevelScoresData.class, BonusDuration.class, BonusGeneration.class, MissionGoalData.class, TranslationData.class)) {
            @Override public final NamedStorable createEntry(String key, String password) {
                // Desktop uses the default entry, while other platforms read the file through
                // SafeFile.
                return AppConfig.isDesktop() ? super.createEntry(key, password) : new SafeFile(key, password);
            }
        }, false);

        // Restores each table from storage. Off desktop nothing was parsed, so parsed is already
        // true here and the event still fires.
        if(!AppConfig.isDesktop()){
            copy(SaveStorageKeys.EnemyData, enemyData);
            copy(SaveStorageKeys.EnemyHitData, enemyHitData);
            copy(SaveStorageKeys.PlayerCarData, playerCarData);
            copy(SaveStorageKeys.EnemySet, enemySet);
            copy(SaveStorageKeys.GenerationMatrix, GenerationMatrix);
            copy(SaveStorageKeys.Odds, Odds);
            copy(SaveStorageKeys.Spawn, Spawn);
            copy(SaveStorageKeys.GenerationMatrix2, GenerationMatrix2);
            copy(SaveStorageKeys.GameDistanceScore, GameDistanceScore);
            copy(SaveStorageKeys.PlayerCarPrice, PlayerCarPrice);
            copy(SaveStorageKeys.LevelScoresData, LevelScoresData);
            copy(SaveStorageKeys.BonusDuration, BonusDuration);
            copy(SaveStorageKeys.BonusGeneration, BonusGeneration);
            copy(SaveStorageKeys.MissionGoalData, MissionGoalData);
            copy(SaveStorageKeys.TranslationData, TranslationData);
        }

        PrintStream out = System.out;
        new StringBuilder("EnemyCarDataApi.setup(BonusGeneration) ").append(BonusGeneration);
        assert !ArrayUtils.isEmpty(enemyData);

        // Only a complete desktop parse is written out, so a failed parse never overwrites the
        // stored tables with partial lists.
        if (AppConfig.isDesktop() && parsed) {
            flushData(this);
        }

        // Fired last, and only after a complete parse, so that listeners see every table filled.
        if (parsed) fireNotice(EVENT_DATA_LOADED);
    }


    /**
     * One key per table, used by both flushData and copy to store and restore the matching list.
     */
    enum SaveStorageKeys {
        EnemyData, PlayerCarData, EnemyHitData, EnemySet, GenerationMatrix, Odds, Spawn, GenerationMatrix2, GameDistanceScore, PlayerCarPrice, LevelScoresData, BonusDuration, BonusGeneration, MissionGoalData, TranslationData,
    }

}
