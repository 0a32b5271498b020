package com.renvavan.fly.cool.anime.keyboard.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity

/**
 * Room DAO for the theme table. The query strings hardcode key_board_table, so they must be
 * changed together with ComConst.DbTable.
 */
@Dao
interface ThemeDao {
    @Query("select * from key_board_table")
    fun queryAllTheme():List<ThemeEntity>

    /**
     * Uses the IGNORE conflict strategy, so inserting an unzipDirName that is already stored
     * keeps the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTheme(file:ThemeEntity)

    @Delete
    fun deleteFile(file:ThemeEntity)

    @Update
    fun updateTheme(file:ThemeEntity)

    /**
     * The lookup is by primary key, so it matches at most one row.
     */
    @Query("select * from key_board_table where unzipDirName=:unzipName")
    fun queryTheme(unzipName:String):ThemeEntity
}
