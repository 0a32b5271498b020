/*
 * Declares the Room database holding ThemeEntity rows, with a single instance built the first time
 * the companion object is used.
 */
package com.renvavan.fly.cool.anime.keyboard.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.renvavan.fly.cool.anime.keyboard.MyApp
import com.renvavan.fly.cool.anime.keyboard.entity.ComConst
import com.renvavan.fly.cool.anime.keyboard.entity.ThemeEntity

@Database(entities = [ThemeEntity::class], version = ComConst.DbV)
abstract class ThemeDb: RoomDatabase() {
    abstract fun getThemeDao():ThemeDao
    companion object{
        /**
         * Built from MyApp.app when the companion first loads.
         */
        val myDb = Room.databaseBuilder(MyApp.app, ThemeDb::class.java, ComConst.DbName).build()
    }
}
